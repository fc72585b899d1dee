/*
 * Exercises place search, the map pin picker and business-taxi registration by building real
 * activities with Robolectric and reading their views through data binding, with each test signing
 * in a distinct number. Suggestions are awaited by polling the fragment in the search container
 * until it is a SuggestionFragment with enough rows. The pin picker is moved by feeding touch
 * events to the window and letting the main looper run past the lookup's debounce. Registration
 * first books and cancels one business ride per company group on the server, so the info screen
 * has usage to list. It then submits a code no company has, followed by the right one, checking
 * the dialog, the form and the server account at each step.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.ProgramStartTest;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivitySearchBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivitySearchMapBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentBizTaxiInfoBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentBizTaxiRegisterBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentSearchSuggestionBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderBizGroupInfoBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderBizRegisterTermBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderBizUsingResultBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.ItemSearchSuggestionBinding;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CallBizTaxiData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallCancelForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallRequestForm;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.BizTaxiActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.BizTaxiInfoFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchType;
import com.skplanet.tmaptaxi.android.passenger.ui.search.view.ResultFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.search.view.SearchActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.search.view.SearchMapActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.search.view.SuggestionFragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Place search, the map pin picker and business-taxi registration, against the backend stand-in. */
public class SearchJobsTest extends BackendTestBase {

    @Test
    public void typedTextShowsTheServersSuggestions() throws Exception {
        signIn("01055550001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("search_where", SearchType.Destination.INSTANCE);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // findBinding looks from the search container up to the view that owns the activity's
        // binding, giving access to the editor.
        ActivitySearchBinding binding = DataBindingUtil.findBinding(search.findViewById(R.id.search));
        binding.editor.setText("Seoul");
        // One-element arrays let the waitFor lambda keep what it found, because a lambda cannot
        // assign to enclosing local variables.
        Fragment[] shown = new Fragment[1];
        RecyclerView[] rows = new RecyclerView[1];
        // Each poll re-reads the container, since the fragment there changes as text is typed. The
        // && stops before getBinding while the fragment is not yet a SuggestionFragment, and at
        // least one laid-out row is required.
        waitFor(() -> (shown[0] = search.getSupportFragmentManager().findFragmentById(R.id.search)) instanceof SuggestionFragment
                && (rows[0] = DataBindingUtil.<FragmentSearchSuggestionBinding>getBinding(shown[0].getView()).suggestion).getChildCount() > 0);
        ProgramStartTest.show(search, "search-suggestions");
        ItemSearchSuggestionBinding first = DataBindingUtil.getBinding(rows[0].getChildAt(0));
        assertTrue(first.titleView.isShown());
        assertEquals("Seoul Station", first.titleView.getText().toString());
        // a tapped suggestion is searched
        assertTrue(first.getRoot().isShown());
        first.getRoot().performClick();
        // Idling the main looper runs the work posted by the click, after which the container must
        // hold a ResultFragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.getSupportFragmentManager().findFragmentById(R.id.search) instanceof ResultFragment);
        // The clear control is located by its label under the decor view. Pressing it must leave
        // the editor empty.
        press(control(search.getWindow().getDecorView(), search.getString(R.string.search_clear)));
        assertEquals("", binding.editor.getText().toString());
        ProgramStartTest.show(search, "search-cleared");
        press(control(search.getWindow().getDecorView(), search.getString(R.string.search_map)));
        // The map control's launch is read from the shadow's queue of started activities, so
        // SearchMapActivity is checked without being created.
        assertEquals(SearchMapActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    /** A query with more suggestions than the last one: the list is told of the rows added after those it had. */
    @Test
    public void longerSuggestionsAreInsertedIntoTheList() throws Exception {
        signIn("01055550010");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("search_where", SearchType.Destination.INSTANCE);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ActivitySearchBinding binding = DataBindingUtil.findBinding(search.findViewById(R.id.search));
        // The first query must settle at exactly one row, so the switch to the shorter query can
        // be measured against it.
        binding.editor.setText("Seoul S");
        Fragment[] shown = new Fragment[1];
        RecyclerView[] rows = new RecyclerView[1];
        waitFor(() -> (shown[0] = search.getSupportFragmentManager().findFragmentById(R.id.search)) instanceof SuggestionFragment
                && (rows[0] = DataBindingUtil.<FragmentSearchSuggestionBinding>getBinding(shown[0].getView()).suggestion).getChildCount() == 1);
        int[] inserted = new int[1]; // what the list hears of rows added
        // The observer is attached only after the one-row list settles, so it counts just the
        // change to three rows: 3 − 1 = 2 inserted.
        rows[0].getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        binding.editor.setText("Seoul");
        waitFor(() -> rows[0].getChildCount() == 3);
        // The middle row must be the newly added suggestion, which shows the existing first row
        // was kept rather than replaced.
        assertEquals("Seoul City Hall", DataBindingUtil.<ItemSearchSuggestionBinding>getBinding(rows[0].getChildAt(1)).titleView.getText().toString());
        assertEquals(2, inserted[0]);
    }

    @Test
    public void draggedPinShowsAndReturnsTheAddressedPlace() throws Exception {
        signIn("01055550002");
        // The map opens at the given latitude, longitude and zoom 15, and the first address lookup
        // there is expected to name Seoul Station.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMapActivity.class)
                .putExtra("extra_key_search_entry", 1).putExtra("extra_key_latitude", 37.5547)
                .putExtra("extra_key_longitude", 126.9707).putExtra("extra_key_zoom_level", 15);
        SearchMapActivity map = Robolectric.buildActivity(SearchMapActivity.class, intent).setup().get();
        ActivitySearchMapBinding binding = DataBindingUtil.findBinding(map.findViewById(R.id.layout_map));
        // The action button is used as the signal that the first lookup finished before the
        // address text is checked.
        waitFor(() -> binding.actionButton.isEnabled());
        assertEquals("Seoul Station", binding.currentPositionPoi.getText().toString());
        ProgramStartTest.show(map, "pin-picker");
        // A 600-pixel downward drag shifts the map so the lookup under the pin answers Seoul City
        // Hall.
        dragMap(map, binding.mapView, 600);
        waitFor(() -> "Seoul City Hall".equals(binding.currentPositionPoi.getText().toString()));
        ProgramStartTest.show(map, "pin-picker-moved");
        assertTrue(binding.currentPositionPoi.isShown() && binding.actionButton.isShown() && binding.actionButton.isEnabled());
        binding.actionButton.performClick();
        // Confirming finishes with RESULT_OK. The returned latitude is expected to be the moved
        // pin's 37.5663 within 0.001, not the starting 37.5547.
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        SearchResultReturnData result = shadowOf(map).getResultIntent().getParcelableExtra("extra_key_search_result");
        assertEquals(37.5663, result.getSelectedLocation().getGeoCoordinate().getLatitude(), 0.001);
    }

    /** A finger drawn down the map by dy pixels, as the window hands its touches on; then the lookup's debounce. */
    private static void dragMap(Activity activity, View mapView, int dy) {
        // The gesture starts at the map's horizontal centre, a quarter of its height down, in
        // window coordinates because the events go to the decor view. For a 400×800 map placed at
        // window (0, 100), x = 200 and y = 300.
        int[] at = new int[2];
        mapView.getLocationInWindow(at);
        float x = at[0] + mapView.getWidth() / 2f;
        float y = at[1] + mapView.getHeight() / 4f;
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Down, a move to half the distance, a move to the full distance, then up. The events are
        // 50 ms apart, all sharing one downTime, so the whole gesture spans 150 ms.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2f, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, y + dy, 0));
        // 400 ms of fake time lets the debounce elapse, so the address lookup for the new centre
        // is sent before the caller starts waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void registeredEmployeeSeesTheBusinessInfo() throws Exception {
        signIn("01055550003");
        ObjectNode company = server.state.addCompany("4321", "Example Corp", "2580", "Sales", "Field staff"); // the operator registered the company
        CallRequestForm ride = new CallRequestForm(); // a business ride this month in each group
        ride.setStartCoordinate(new CoordinateData(37.5665, 126.9780));
        ride.setEndCoordinate(new CoordinateData(37.4979, 127.0276));
        // For each group on the new company, one call is booked with that group's id and name and
        // then cancelled. This leaves a ride per group for the usage list shown later.
        for (JsonNode group : company.get("groups")) {
            CallBizTaxiData biz = new CallBizTaxiData();
            biz.setGroupId(group.get("groupId").asText());
            biz.setGroupName(group.get("groupName").asText());
            ride.setCallBizTaxiForm(biz);
            send(Restful.getTaxiApi().requestCall(ride));
            send(Restful.getTaxiApi().cancelCall(new CallCancelForm()));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BizTaxiActivity.class)
                .putExtra("key_of_view_type", BizTaxiActivity.ViewType.REGISTER);
        BizTaxiActivity biz = Robolectric.buildActivity(BizTaxiActivity.class, intent).setup().get();
        FragmentBizTaxiRegisterBinding register = DataBindingUtil.getBinding(
                biz.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView());
        RecyclerView terms = register.termsList;
        // Terms arrive from the server asynchronously. Every laid-out term checkbox is then
        // pressed so that the form can be submitted.
        waitFor(() -> terms.getChildCount() > 0);
        ProgramStartTest.show(biz, "biz-register");
        for (int i = 0; i < terms.getChildCount(); i++) {
            press(DataBindingUtil.<HolderBizRegisterTermBinding>getBinding(terms.getChildAt(i)).agreementCheckBox);
        }
        register.employeeNumber.setText("E-1001");
        register.registerCode.setText("1234"); // no company has this code: refused with the server's message
        // 100 ms of idle lets the form react to the typed fields before the submit button's
        // enabled state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(register.submitButton.isEnabled());
        press(register.submitButton);
        // The current form is kept so that the refusal can be shown, by identity, to leave the
        // same fragment in place.
        Fragment form = biz.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The refusal arrives asynchronously as a dialog, so the latest dialog is polled until it
        // is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog refused = ShadowDialog.getLatestDialog();
        ProgramStartTest.show(refused.getWindow().getDecorView(), "biz-register-refused");
        assertEquals("No company has this code.", ((TextView) refused.findViewById(R.id.message)).getText().toString());
        press(refused.findViewById(R.id.positive_button));
        assertFalse(refused.isShowing());
        assertSame(form, biz.getSupportFragmentManager().findFragmentById(R.id.fragment_container)); // the form stays
        // No bizTaxi on the account confirms that the refused code changed nothing on the server.
        assertNull(server.state.accountsByMdn.get("01055550003").bizTaxi);
        register.registerCode.setText("4321");
        // A 600 ms idle runs whatever the code change scheduled before the second submit is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        press(register.submitButton);
        // A successful registration replaces the form with BizTaxiInfoFragment, which is what the
        // wait detects.
        waitFor(() -> biz.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BizTaxiInfoFragment);
        // the company's groups and this month's usage
        FragmentBizTaxiInfoBinding info = DataBindingUtil.getBinding(
                biz.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView());
        // Two rows are expected in each list, one per company group created above, in the order
        // Sales then Field staff.
        waitFor(() -> info.publicCorpCardGroup.getChildCount() == 2 && info.bizUsingResultList.getChildCount() == 2);
        ProgramStartTest.show(biz, "biz-info");
        assertEquals("Sales", DataBindingUtil.<HolderBizGroupInfoBinding>getBinding(info.publicCorpCardGroup.getChildAt(0)).nameText.getText().toString());
        assertEquals("Field staff", DataBindingUtil.<HolderBizGroupInfoBinding>getBinding(info.publicCorpCardGroup.getChildAt(1)).nameText.getText().toString());
        assertTrue(info.publicCorpCardGroup.getChildAt(1).isShown() && info.bizUsingResultList.getChildAt(0).isShown());
        assertEquals("Sales", DataBindingUtil.<HolderBizUsingResultBinding>getBinding(info.bizUsingResultList.getChildAt(0)).groupNameText.getText().toString());
        assertEquals("Field staff", DataBindingUtil.<HolderBizUsingResultBinding>getBinding(info.bizUsingResultList.getChildAt(1)).groupNameText.getText().toString());
        assertFalse(info.personalCardLayout.getRoot().isShown()); // no personal-card group: its card section stays hidden
        assertNotNull(server.state.accountsByMdn.get("01055550003").bizTaxi);
    }
}
