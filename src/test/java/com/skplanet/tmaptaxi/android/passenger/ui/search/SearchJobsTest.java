package com.skplanet.tmaptaxi.android.passenger.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivitySearchBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivitySearchMapBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentBizTaxiRegisterBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentSearchSuggestionBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderBizRegisterTermBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.BizTaxiActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.BizTaxiInfoFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register.BizTaxiRegisterViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchType;
import com.skplanet.tmaptaxi.android.passenger.ui.search.view.SearchActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.search.view.SearchMapActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.search.view.SuggestionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Place search, the map pin picker and business-taxi registration, against the backend stand-in. */
public class SearchJobsTest extends BackendTestBase {

    @Test
    public void typedTextShowsTheServersSuggestions() throws Exception {
        signIn("01055550001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("search_where", SearchType.Destination.INSTANCE);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ActivitySearchBinding binding = DataBindingUtil.findBinding(search.findViewById(R.id.search));
        binding.editor.setText("Seoul");
        Fragment[] shown = new Fragment[1];
        waitFor(() -> (shown[0] = search.getSupportFragmentManager().findFragmentById(R.id.search)) instanceof SuggestionFragment
                && DataBindingUtil.<FragmentSearchSuggestionBinding>getBinding(shown[0].getView()).suggestion.getAdapter().getItemCount() > 0);
    }

    @Test
    public void confirmedPinReturnsTheAddressedPlace() throws Exception {
        signIn("01055550002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMapActivity.class)
                .putExtra("extra_key_search_entry", 1).putExtra("extra_key_latitude", 37.5547)
                .putExtra("extra_key_longitude", 126.9707).putExtra("extra_key_zoom_level", 17);
        SearchMapActivity map = Robolectric.buildActivity(SearchMapActivity.class, intent).setup().get();
        ActivitySearchMapBinding binding = DataBindingUtil.findBinding(map.findViewById(R.id.layout_map));
        waitFor(() -> binding.actionButton.isEnabled());
        binding.actionButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        SearchResultReturnData result = shadowOf(map).getResultIntent().getParcelableExtra("extra_key_search_result");
        assertEquals(37.5547, result.getSelectedLocation().getGeoCoordinate().getLatitude(), 0.001);
    }

    @Test
    public void registeredEmployeeSeesTheBusinessInfo() throws Exception {
        signIn("01055550003");
        server.state.addCompany("4321", "Example Corp", "2580"); // the operator registered the company
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BizTaxiActivity.class)
                .putExtra("key_of_view_type", BizTaxiActivity.ViewType.REGISTER);
        BizTaxiActivity biz = Robolectric.buildActivity(BizTaxiActivity.class, intent).setup().get();
        FragmentBizTaxiRegisterBinding register = DataBindingUtil.getBinding(
                biz.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView());
        RecyclerView terms = register.termsList;
        waitFor(() -> terms.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < terms.getChildCount(); i++) {
            DataBindingUtil.<HolderBizRegisterTermBinding>getBinding(terms.getChildAt(i)).agreementCheckBox.performClick();
        }
        register.employeeNumber.setText("E-1001");
        register.registerCode.setText("1234"); // no company has this code: refused
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(register.submitButton.isShown());
        register.submitButton.performClick();
        Fragment form = biz.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> new ViewModelProvider(form).get(BizTaxiRegisterViewModel.class).getError().getValue() != null);
        assertNull(server.state.accountsByMdn.get("01055550003").bizTaxi);
        register.registerCode.setText("4321");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        register.submitButton.performClick();
        waitFor(() -> biz.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BizTaxiInfoFragment);
        assertNotNull(server.state.accountsByMdn.get("01055550003").bizTaxi);
    }
}
