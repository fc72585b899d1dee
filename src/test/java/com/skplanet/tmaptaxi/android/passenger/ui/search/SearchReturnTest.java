/*
 * Checks that a place picked on the search screen reaches the screen that asked for it: the order
 * screen's view model, the registered-place slots with their local broadcasts, and the map pin
 * step. It also covers deleting history rows. visited stores a destination in the server's history
 * through the app's API. history waits until the HistoryFragment list holds rows.
 * pickFirstHistoryPlace takes the caller's pending for-result intent, builds SearchActivity from
 * it, presses the first row and hands the result back with receiveResult, so the caller must
 * already have started the search.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.ProgramStartTest;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivitySearchBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivitySearchMapBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentSearchHistoryBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.ItemSearchHistoryPoiBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentSearchResultBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentTaxiCallBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.ItemSearchMainResultBinding;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.AddressData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoriteSearchForm;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.RegistrationPlaceActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchType;
import com.skplanet.tmaptaxi.android.passenger.ui.search.view.HistoryFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.search.view.ResultFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.search.view.SearchMapActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.search.view.SearchActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.MyPlaceChangedReceiver;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.TaxiCallFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.TaxiCallViewModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A place picked in search goes back to the screen that asked for it. */
public class SearchReturnTest extends BackendTestBase {

    @Before
    public void asOnADevice() {
        // Granted before each test, so that the screens find location and phone permissions
        // already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A destination the passenger went to before, in the server's search history. */
    private static void visited(String name, double latitude, double longitude) throws InterruptedException {
        // Coordinates of 0, 0 stand for a history row with no position, as the no-coordinates test
        // relies on.
        LocationData place = new LocationData();
        place.setGeoCoordinate(new CoordinateData(latitude, longitude));
        AddressData address = new AddressData();
        address.setPoiName(name);
        address.setUpper("Seoul");
        address.setMiddle("Yongsan-gu");
        address.setLower("Dongja-dong");
        address.setDetail("");
        address.setRoadName("405 Hangang-daero");
        address.setBuildingIndex("");
        address.setBuildingName("");
        place.setAddress(address);
        // Stored as a "DEST" entry through the app's own API client, so the server keeps it under
        // the signed-in account's favoritePois.
        send(Restful.getCommonServiceApi().addFavoritePoi(new FavoriteSearchForm(null, place, "DEST", name)));
    }

    /** Plays the search screen that the caller started: the first place of its history is picked. */
    private static void pickFirstHistoryPlace(Activity caller) throws InterruptedException {
        // This is null unless the caller has just started an activity for result, and the next
        // line would then fail.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, asked.intent).setup().get();
        press(history(search).getChildAt(0));
        // The search screen sets RESULT_OK itself when a history row with a position is pressed.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Delivers the search screen's result intent to the caller, as returning from that screen
        // would.
        shadowOf(caller).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
    }

    /** The history list of the search screen, once the server's history is laid out in it. */
    private static RecyclerView history(SearchActivity search) throws InterruptedException {
        // A one-slot array, so that the lambda below can hand the list out.
        RecyclerView[] history = new RecyclerView[1];
        waitFor(() -> {
            Fragment shown = search.getSupportFragmentManager().findFragmentById(R.id.search);
            // While the history loads, the shown fragment may be another one or have no view yet;
            // the poll then yields null and tries again.
            history[0] = shown instanceof HistoryFragment && shown.getView() != null
                    ? DataBindingUtil.<FragmentSearchHistoryBinding>getBinding(shown.getView()).history : null;
            return history[0] != null && history[0].getAdapter().getItemCount() > 0;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list lays its rows out
        return history[0];
    }

    @Test
    public void historyPlaceWithoutCoordinatesIsKeptFromTheCallerAndDeletedOnConfirm() throws Exception {
        signIn("01066660004");
        // A history row without coordinates cannot be returned as a place.
        visited("Nowhere", 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("search_where", SearchType.Destination.INSTANCE);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ItemSearchHistoryPoiBinding row = DataBindingUtil.getBinding(history(search).getChildAt(0));
        assertEquals(search.getString(R.string.today), row.endText.getText().toString()); // searched today
        // Pressing the coordinate-less row leaves the screen open (the next line checks this) and
        // asks to delete the row instead.
        press(history(search).getChildAt(0));
        assertFalse(search.isFinishing());
        ((CommonAlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.positive_button).performClick();
        // This is the server's live map, so the wait sees the deletion as soon as the request
        // lands.
        Map<Long, ?> kept = server.state.accountsByMdn.get("01066660004").favoritePois;
        waitFor(kept::isEmpty);
    }

    /** In delete mode a ticked place is deleted; then Select all and Delete, confirmed, leave a history that says it is empty. */
    @Test
    public void historyPlacesAreDeletedInDeleteModeUntilTheHistorySaysItIsEmpty() throws Exception {
        signIn("01066660005");
        visited("Seoul Station", 37.5547, 126.9707);
        visited("Nowhere", 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("search_where", SearchType.Destination.INSTANCE);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView rows = history(search);
        FragmentSearchHistoryBinding binding = DataBindingUtil.findBinding(rows);
        ProgramStartTest.show(search, "search-history");
        assertFalse(binding.deleteButton.isShown() || binding.deleted.isShown()); // not before delete mode
        press(binding.searchButton); // edit
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // In delete mode, pressing a row ticks it instead of returning it.
        press(rows.getChildAt(0));
        ProgramStartTest.show(search, "search-history-delete-mode");
        // A single ticked row is deleted without a confirmation dialog, as the next wait shows.
        press(binding.deleted);
        Map<Long, ?> kept = server.state.accountsByMdn.get("01066660005").favoritePois;
        waitFor(() -> kept.size() == 1 && !binding.deleted.isShown()); // deleted, delete mode ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Delete mode is entered again, this time for all the remaining rows.
        press(binding.searchButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        press(binding.deleteButton); // select all
        press(binding.deleted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Deleting everything asks for confirmation first.
        press(((CommonAlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.positive_button));
        waitFor(() -> kept.isEmpty() && binding.emptyText.isShown() && !binding.deleted.isShown());
        ProgramStartTest.show(search, "search-history-empty");
    }

    /** A place searched while the screen was away is added to its history when it comes back: the list is told of the row added. */
    @Test
    public void historyThatGrewMeanwhileIsInsertedWhenTheScreenComesBack() throws Exception {
        signIn("01066660006");
        visited("Seoul Station", 37.5547, 126.9707);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("search_where", SearchType.Destination.INSTANCE);
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        RecyclerView rows = history(screen.get());
        int[] inserted = new int[1]; // what the list hears of rows added
        // Counts only rows reported through onItemRangeInserted; a whole-list change notification
        // does not add to it.
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        screen.pause().stop(); // the passenger leaves the screen
        // The server's history grows while the screen is stopped.
        visited("Seoul City Hall", 37.5663, 126.9779);
        // Coming back reloads the history. The new row must be reported as exactly one insertion,
        // which the final assert checks.
        screen.restart().start().resume();
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals(1, inserted[0]);
    }

    @Test
    public void placePickedForTheDestinationComesBackToTheOrderScreen() throws Exception {
        signIn("01066660001");
        visited("Seoul Station", 37.5547, 126.9707);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home adds the order fragment after setup, so the lookup is polled.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("TAG_TAXI_CALL") != null);
        TaxiCallFragment order = (TaxiCallFragment) home.getSupportFragmentManager().findFragmentByTag("TAG_TAXI_CALL");
        // Tapping the destination field starts the search screen for result, which
        // pickFirstHistoryPlace then plays.
        DataBindingUtil.<FragmentTaxiCallBinding>getBinding(order.getView()).destinationLayout.searchLayout.performClick();
        pickFirstHistoryPlace(home);
        // Returns the view model already scoped to the order fragment, the one that received the
        // picked place.
        TaxiCallViewModel call = new ViewModelProvider(order).get(TaxiCallViewModel.class);
        waitFor(() -> call.getCallLocationInfo().getDestinationLocation() != null);
        // The latitude of the Seoul Station row stored by visited, within 1e-4.
        assertEquals(37.5547, call.getCallLocationInfo().getDestinationLocation().getGeoCoordinate().getLatitude(), 1e-4);
    }

    @Test
    public void placesScreenSetsHomeThroughSearchDeletesItAndTellsTheOrderScreen() throws Exception {
        signIn("01066660002");
        visited("Seoul Station", 37.5547, 126.9707);
        List<String> told = new ArrayList<>(); // what the order screen's receiver hears
        // The receiver listens on the local broadcast manager for the two actions that filter
        // builds, so it hears what the places screen sends.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(
                new MyPlaceChangedReceiver(new MyPlaceChangedReceiver.IMyPlaceChangedListener() {
                    @Override
                    public void onMyPlaceAdded(SearchResultReturnData info, String type) {
                        // A home slot set to Seoul Station is recorded as "added HOME 37.5547".
                        told.add("added " + type + " " + info.getSelectedLocation().getGeoCoordinate().getLatitude());
                    }

                    @Override
                    public void onMyPlaceRemoved(String type) {
                        told.add("removed " + type);
                    }
                }), filter("MY_PLACE_ADDED", "MY_PLACE_REMOVED"));
        RegistrationPlaceActivity places = Robolectric.buildActivity(RegistrationPlaceActivity.class).setup().get();
        RecyclerView slots = places.findViewById(R.id.place_list_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        slots.getChildAt(0).findViewById(R.id.place_setting_button).performClick(); // the empty home slot
        // The places screen started the search for result when its slot button was pressed.
        pickFirstHistoryPlace(places);
        // The server's live map of registered places for this account.
        Map<Long, ?> saved = server.state.accountsByMdn.get("01066660002").myPlaces;
        waitFor(() -> saved.size() == 1 && told.size() == 1);
        assertEquals("added HOME 37.5547", told.get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView button = slots.getChildAt(0).findViewById(R.id.place_setting_button);
        // Once the slot holds a place, its button reads as delete, and pressing it removes the
        // place and broadcasts the removal.
        assertEquals(places.getString(R.string.delete), button.getText().toString());
        button.performClick();
        waitFor(() -> saved.isEmpty() && told.size() == 2);
        assertEquals("removed HOME", told.get(1));
    }

    @Test
    public void searchedResultIsPinnedOnTheMapAndReturned() throws Exception {
        signIn("01066660003");
        // The device is placed near Seoul Station before the screen is built.
        devicePosition(37.56, 126.97);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("search_where", SearchType.Destination.INSTANCE);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ActivitySearchBinding binding = DataBindingUtil.findBinding(search.findViewById(R.id.search));
        binding.editor.setText("Seoul Station");
        binding.editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView[] results = new RecyclerView[1];
        waitFor(() -> { // the found place laid out as the first row
            // Idling inside the poll lets the result list run its layout frames between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Fragment shown = search.getSupportFragmentManager().findFragmentById(R.id.search);
            results[0] = shown instanceof ResultFragment && shown.getView() != null
                    ? DataBindingUtil.<FragmentSearchResultBinding>getBinding(shown.getView()).resultList : null;
            // The first row must be a main result row, not another row type, before it is clicked.
            return results[0] != null && results[0].getChildCount() > 0
                    && DataBindingUtil.getBinding(results[0].getChildAt(0)) instanceof ItemSearchMainResultBinding;
        });
        // Clicking a result opens SearchMapActivity for result, to pin the place before it is
        // returned.
        results[0].getChildAt(0).performClick();
        ShadowActivity.IntentForResult pin = shadowOf(search).getNextStartedActivityForResult();
        SearchMapActivity map = Robolectric.buildActivity(SearchMapActivity.class, pin.intent).setup().get();
        ActivitySearchMapBinding mapBinding = DataBindingUtil.findBinding(map.findViewById(R.id.layout_map));
        // The action button is enabled only once the map screen is ready to return the place.
        waitFor(() -> mapBinding.actionButton.isEnabled());
        mapBinding.actionButton.performClick();
        // Passing the map's result to the search screen makes it finish with RESULT_OK and the
        // place under "extra_key_search_result".
        shadowOf(search).receiveResult(pin.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        SearchResultReturnData place = shadowOf(search).getResultIntent().getParcelableExtra("extra_key_search_result");
        assertEquals(37.5547, place.getSelectedLocation().getGeoCoordinate().getLatitude(), 1e-3);
    }

    private static IntentFilter filter(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            // Each short name gets the taxi UI package prefix. For example, "MY_PLACE_ADDED"
            // becomes "com.skplanet.tmaptaxi.android.passenger.ui.taxi.MY_PLACE_ADDED", which must
            // equal the action the app broadcasts.
            filter.addAction("com.skplanet.tmaptaxi.android.passenger.ui.taxi." + action);
        }
        return filter;
    }
}
