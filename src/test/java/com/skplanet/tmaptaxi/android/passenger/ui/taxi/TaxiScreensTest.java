/*
 * Tests the order screen (TaxiCallFragment) and the driver-waiting screen (WaitingFragment) that
 * home shows, against the test backend. Some tests build HomeActivity directly and read started
 * intents one by one. Others go through home(), which first drains the screens opened on a fresh
 * install. The order tests prepare state through the common service API: saved places, the device
 * position, or a search result handed back to home. The waiting tests set a driver on the
 * backend's call, sync CallStatusMachine, and then check the dial intent or the route layer on the
 * map.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.ProgramStartTest;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallFlow;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentTaxiCallBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentWaitingBinding;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoritePlaceForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FindLocationQueryParam;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallRequestForm;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.search.SearchResultReturnData;
import com.skplanet.tmaptaxi.android.passenger.ui.search.view.SearchActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.TaxiCallFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting.WaitingFragment;
import com.skt.map.MapLayer;
import com.skt.map.MapView;
import com.skt.map.MultiRouteLayer;
import com.skt.tmaptaxi.tmapview.databinding.LayoutTaxiMapBinding;
import com.skt.tts.commonlib.transaction.TransactionError;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Map;

import backend.Backend;

/** The order screen and the driver-waiting screen, as home shows them. */
public class TaxiScreensTest extends TaxiRideTestBase {

    @Test
    public void orderScreenOpensTheDestinationSearch() throws Exception {
        // Only signs in; with no call in progress, home shows the order screen, and its search
        // field must start SearchActivity.
        signIn("01055550201");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentTaxiCallBinding binding = DataBindingUtil.getBinding(shown(home, TaxiCallFragment.class).getView());
        binding.destinationLayout.searchLayout.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Home and office saved on the places screen (my places) are the order screen's two place buttons; home's is the destination it names. */
    @Test
    public void placesSavedAsHomeAndOfficeAreOfferedOnTheOrderScreen() throws Exception {
        signIn("01055550203");
        // One looked-up location is saved twice, as HOME and as OFFICE, each with the lower-cased
        // type as its name.
        LocationData place = send(Restful.getCommonServiceApi().findLocation(FindLocationQueryParam.getParam(37.5115, 127.0595))).getData();
        for (String type : new String[]{"HOME", "OFFICE"}) {
            send(Restful.getCommonServiceApi().addMyPlace(new FavoritePlaceForm(type.toLowerCase(), type, place)));
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentTaxiCallBinding binding = DataBindingUtil.getBinding(shown(home, TaxiCallFragment.class).getView());
        ImageView office = binding.destinationLayout.companyIcon; // the set icons, where unset ones show the "_default" icons
        // Saved places load after home starts, so the company icon is polled until it changes to
        // the set drawable; after that, the home icon is asserted once.
        waitFor(() -> shadowOf(office.getDrawable()).getCreatedFromResId() == R.drawable.ico_bottom_company);
        assertEquals(R.drawable.ico_bottom_home, shadowOf(binding.destinationLayout.homeIcon.getDrawable()).getCreatedFromResId());
        // Pressing the home icon makes the saved home the destination, after which the departure
        // layout's label names the place.
        press(binding.destinationLayout.homeIcon); // home, as the destination
        waitFor(() -> binding.departureLayout.labelText.getText().toString().contains("집 COEX"));
        ProgramStartTest.show(home, "home-shortcut");
    }

    @Test
    public void departureStepShowsThePlaceWhereTheDeviceIsWithNoPlayServicesDialog() throws Exception {
        signIn("01055550203");
        // Overrides the Seoul City Hall position set in asOnADevice, so the departure step must
        // name the new place.
        devicePosition(37.5725, 126.9769); // the passenger walks to Gwanghwamun Square
        HomeActivity home = home();
        FragmentTaxiCallBinding binding = DataBindingUtil.getBinding(shown(home, TaxiCallFragment.class).getView());
        binding.destinationLayout.searchLayout.performClick();
        LocationMapper gangnam = new LocationMapper(send(Restful.getCommonServiceApi()
                .findLocation(FindLocationQueryParam.getParam(37.4979, 127.0276))).getData());
        // Returns the pending search intent to home as an OK result, as if SearchActivity had
        // answered with Gangnam. This is what moves the order screen on to the departure step.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("extra_key_search_result", new SearchResultReturnData("Gangnam", gangnam)));
        waitFor(() -> texts(binding.departureLayout.getRoot()).toString().contains("Gwanghwamun Square"));
        assertTrue(binding.departureLayout.confirmButton.isEnabled());
        // Checks by tag that no Play Services error dialog fragment was added while locating the
        // device.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("GooglePlayServicesErrorDialog"));
        ProgramStartTest.show(home, "home-departure");
    }

    @Test
    public void acceptedCallShowsTheDriverWhoCanBeCalled() throws Exception {
        // Same backend step setting as call(); this test places the call itself, without the
        // location lookups, so it can attach a listener.
        server.state.stepMillis = 600000;
        signIn("01055550202");
        CallRequestForm form = new CallRequestForm();
        form.setStartCoordinate(new CoordinateData(37.5665, 126.9780));
        form.setEndCoordinate(new CoordinateData(37.4979, 127.0276));
        // A server error or a failure turns into an AssertionError, so a rejected call does not
        // leave the test waiting silently.
        CallStatusMachine.getRequestInstance().callTaxi(form, null, new CallStatusMachine.OnCallTaxiListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onServerError(TransactionError error) {
                throw new AssertionError(error);
            }

            @Override
            public void onFailure() {
                throw new AssertionError("call failed");
            }
        });
        waitFor(() -> !server.state.calls.isEmpty());
        // The call's driver and status are changed under the server.state lock, as call() does, so
        // the backend does not read the call halfway through the change.
        synchronized (server.state) {
            Backend.Call call = server.state.calls.values().iterator().next();
            call.driver = Backend.object().put("driverId", 500001).put("driverName", "Kim").put("driverMdn", "05051000001")
                    .put("hearingImpaired", false);
            call.status = "ACCEPT";
        }
        // The backend does not push here, so an explicit sync is what brings the ACCEPT status
        // into CallStatusMachine's screen flow.
        CallStatusMachine.getRequestInstance().requestSync();
        waitFor(() -> CallStatusMachine.getInstance().getScreenFlow().getValue() == CallFlow.Screen.ACCEPT_SCREEN);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentWaitingBinding binding = DataBindingUtil.getBinding(shown(home, WaitingFragment.class).getView());
        // Drains the intents home started, so the next one read is the intent from the contact
        // icon.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // skips the screens that home opens on a fresh install (terms, T ID connect)
        }
        binding.contactIcon.performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().contains("23"));
    }

    /** The driver's way to the pickup stays on the waiting screen's map when the passenger presses the current-location button. */
    @Test
    public void theDriversWayStaysOnTheMapWhenTheCurrentLocationButtonIsPressed() throws Exception {
        Backend.Call call = call("01055550204", "ACCEPT", false);
        HomeActivity home = home();
        FragmentWaitingBinding waiting = DataBindingUtil.getBinding(shown(home, WaitingFragment.class).getView());
        // Sets the driver's position on the backend and pushes it, which lets the waiting screen
        // draw the way from the driver to the pickup.
        driverOneKilometreOff(call);
        LayoutTaxiMapBinding map = DataBindingUtil.getBinding(waiting.mapView.getChildAt(0));
        MultiRouteLayer routes = null;
        // Scans the map's layers and keeps the last MultiRouteLayer; its routes map is checked
        // before and after the press.
        for (MapLayer layer : ((MapView) map.map.getChildAt(0)).getLayers()) {
            if (layer instanceof MultiRouteLayer) routes = (MultiRouteLayer) layer;
        }
        Map<String, ?> drawn = routes.routes;
        waitFor(() -> drawn.containsKey("route_id_first")); // the way from the driver to the pickup
        press(map.currentLocation);
        // Three seconds on the main looper let any re-centring from the press finish, so the
        // route's survival is checked afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(drawn.containsKey("route_id_first"));
    }
}
