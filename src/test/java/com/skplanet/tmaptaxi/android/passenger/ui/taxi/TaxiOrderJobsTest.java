package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentBizPinCheckBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentTaxiCallBinding;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.BizTaxiForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FindLocationQueryParam;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.search.SearchResultReturnData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.TaxiCallFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.BizPinModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.BizPinCheckActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.TaxiCallWaitingFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting.WaitingFragment;
import com.skt.tmaptaxi.tmapview.model.TaxiMapPoint;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** A taxi ordered from the home screen: the call, the wait, the driver; a business group's PIN check. */
public class TaxiOrderJobsTest extends TaxiRideTestBase {

    private ActivityController<HomeActivity> controller;

    /** Home observes the call engine, which outlives a test. */
    @After
    public void closeHome() {
        controller.pause().stop().destroy();
    }

    /** From home: the destination from the search screen, the pickup on the map, the route, then the use type (0 personal, 1 business) and "Call". */
    HomeActivity order(int useType) throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        TaxiCallFragment order = shown(home, TaxiCallFragment.class);
        FragmentTaxiCallBinding binding = DataBindingUtil.getBinding(order.getView());

        binding.destinationLayout.searchLayout.performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        LocationMapper place = new LocationMapper(send(Restful.getCommonServiceApi()
                .findLocation(FindLocationQueryParam.getParam(37.4979, 127.0276))).getData());
        shadowOf(home).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("extra_key_search_result", new SearchResultReturnData("Gangnam", place)));

        order.onMapTouchUp(new TaxiMapPoint(37.5665, 126.9780));
        waitFor(() -> binding.departureLayout.confirmButton.isEnabled());
        binding.departureLayout.confirmButton.performClick();

        waitFor(() -> binding.routeOptionLayout.getRoot().isShown());
        binding.callOptionButton.performClick();
        if (useType == 1) { // the group asks for a business reason
            waitFor(() -> { // once the pay options have loaded with the group
                binding.payOptionLayout.layerBizTaxiReason.performClick();
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edit_input) != null;
            });
            Dialog reason = ShadowDialog.getLatestDialog();
            ((EditText) reason.findViewById(R.id.edit_input)).setText("client visit");
            reason.findViewById(R.id.positive_button).performClick();
        }
        RadioButton use = binding.payOptionLayout.srgUseType.findViewById(useType);
        use.performClick();
        waitFor(binding.callButton::isEnabled);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // skips the screens opened so far
        }
        binding.callButton.performClick();
        return home;
    }

    @Test
    public void orderedTaxiReachesTheBackendWaitsAndGetsADriver() throws Exception {
        server.state.stepMillis = 600000;
        signIn("01055550301");
        HomeActivity home = order(0);

        waitFor(() -> !server.state.calls.isEmpty());
        Backend.Call call = server.state.calls.values().iterator().next();
        assertEquals(37.4979, call.endLat(), 1e-6);
        shown(home, TaxiCallWaitingFragment.class);

        synchronized (server.state) {
            call.driver = Backend.object().put("driverId", 500001).put("driverName", "Kim").put("driverMdn", "05051000001")
                    .put("hearingImpaired", false);
            call.status = "ACCEPT";
        }
        CallStatusMachine.getRequestInstance().requestSync();
        shown(home, WaitingFragment.class);
        assertTrue(call.confirmations.contains("accept"));
    }

    private static BizPinModel enterPin(Intent check, String pin) throws InterruptedException {
        BizPinCheckActivity screen = Robolectric.buildActivity(BizPinCheckActivity.class, check).setup().get();
        FragmentBizPinCheckBinding binding = DataBindingUtil.getBinding(screen.getSupportFragmentManager().getFragments().get(0).getView());
        binding.pinEditText.setText(pin);
        waitFor(() -> shadowOf(screen).getResultIntent() != null);
        BizPinModel result = shadowOf(screen).getResultIntent().getParcelableExtra("extra_result_model");
        assertEquals(result.getSuccessful(), screen.isFinishing());
        return result;
    }

    @Test
    public void publicCorpGroupCallAsksThePinAndGoesOnOnlyWithTheRightOne() throws Exception {
        server.state.stepMillis = 600000;
        signIn("01055550302");
        server.state.addCompany("8812", "Example Corp", "2580"); // the operator registered the company with its PIN
        send(Restful.getCommonServiceApi().requestBizTaxi(new BizTaxiForm("E-1024", "8812")));
        HomeActivity home = order(1);

        Intent check = shadowOf(home).getNextStartedActivity();
        assertEquals(BizPinCheckActivity.class.getName(), check.getComponent().getClassName());
        BizPinModel right = enterPin(check, "2580");
        assertTrue(right.getSuccessful());
        BizPinModel wrong = enterPin(check, "1111");
        assertFalse(wrong.getSuccessful());
        assertTrue(server.state.calls.isEmpty());

        shadowOf(home).receiveResult(check, Activity.RESULT_OK, new Intent().putExtra("extra_result_model", right));
        waitFor(() -> !server.state.calls.isEmpty());
        assertTrue(server.state.calls.values().iterator().next().request.hasNonNull("callBizTaxiForm"));
    }
}
