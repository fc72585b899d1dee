package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentTaxiCallBinding;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FindLocationQueryParam;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.search.SearchResultReturnData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.TaxiCallFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.TaxiCallWaitingFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting.WaitingFragment;
import com.skt.tmaptaxi.tmapview.model.TaxiMapPoint;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** A taxi ordered from the home screen, through waiting, riding and paying. */
public class TaxiOrderJobsTest extends BackendTestBase {

    @Before
    public void asOnADevice() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c1d7e5b8a65");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static <T extends Fragment> T shown(HomeActivity home, Class<T> type) throws InterruptedException {
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(home.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void orderedTaxiReachesTheBackendWaitsAndGetsADriver() throws Exception {
        server.state.stepMillis = 600000;
        signIn("01055550301");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TaxiCallFragment order = shown(home, TaxiCallFragment.class);
        FragmentTaxiCallBinding binding = DataBindingUtil.getBinding(order.getView());

        // destination: the search screen answers with a place
        binding.destinationLayout.searchLayout.performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        LocationMapper place = new LocationMapper(send(Restful.getCommonServiceApi()
                .findLocation(FindLocationQueryParam.getParam(37.4979, 127.0276))).getData());
        shadowOf(home).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("extra_key_search_result", new SearchResultReturnData("Gangnam", place)));

        // departure: the map is panned to the pickup and confirmed
        order.onMapTouchUp(new TaxiMapPoint(37.5665, 126.9780));
        waitFor(() -> binding.departureLayout.confirmButton.isEnabled());
        binding.departureLayout.confirmButton.performClick();

        // route options, then the pay options: personal use
        waitFor(() -> binding.routeOptionLayout.getRoot().isShown());
        binding.callOptionButton.performClick();
        RadioButton personal = binding.payOptionLayout.srgUseType.findViewById(0);
        personal.performClick();
        waitFor(binding.callButton::isEnabled);
        binding.callButton.performClick();

        waitFor(() -> !server.state.calls.isEmpty());
        Backend.Call call = server.state.calls.values().iterator().next();
        assertEquals(37.4979, call.endLat(), 1e-6);
        shown(home, TaxiCallWaitingFragment.class);

        synchronized (server.state) {
            call.driver = Backend.object().put("driverId", 500001).put("driverName", "Kim").put("driverMdn", "05051000001")
                    .put("hearingImpaired", false);
            call.status = "ACCEPT";
        }
        com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine.getRequestInstance().requestSync();
        shown(home, WaitingFragment.class);
        assertTrue(call.confirmations.contains("accept"));
    }
}
