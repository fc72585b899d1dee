package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.messaging.RemoteMessage;
import com.renvadex.payment.PaymentJobsTest;
import com.renvadex.payment.skpay.auth.Authenticator;
import com.renvadex.payment.skpay.auth.ui.AuthActivity;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentTaxiCallBinding;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FindLocationQueryParam;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.search.SearchResultReturnData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.TaxiCallFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.push.MyFirebaseMessagingService;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.complete.PayFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.TaxiCallWaitingFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.TaxiRidingFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting.WaitingFragment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import com.skt.tmaptaxi.tmapview.model.TaxiMapPoint;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;
import backend.PaymentServer;

/** Whole trips from the order screen: call, wait, driver, ride, and the pay result that the server's push brings. */
public class TaxiTripJobsTest extends TaxiRideTestBase {
    private final TaxiOrderJobsTest orders = new TaxiOrderJobsTest();
    private final PaymentServer payment = new PaymentServer();

    private ActivityController<HomeActivity> home;

    @After
    public void closeHome() {
        if (home != null) {
            home.pause().stop().destroy();
        } else {
            orders.closeHome();
        }
    }

    /** The push that the server would have sent with a status, handed to the app's messaging service as FCM does. */
    static void deliverPush(String status) throws InterruptedException {
        waitFor(() -> server.channel.fcm.stream().anyMatch(m -> m.path("content").asText().contains(status)));
        ObjectNode push = server.channel.fcm.stream().filter(m -> m.path("content").asText().contains(status)).findFirst().get();
        Bundle data = new Bundle();
        data.putString("type", push.path("type").asText());
        data.putString("content", push.path("content").asText());
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void orderedTaxiIsRiddenAndItsPayResultComesByPush() throws Exception {
        signIn("01055550321");
        server.state.stepMillis = 1000;
        HomeActivity home = orders.order(0);
        Set<Class<?>> seen = new HashSet<>(); // the screens that home showed on the way, however short
        home.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment screen, View view, Bundle state) {
                seen.add(screen.getClass());
            }
        }, false);
        waitFor(() -> seen.contains(TaxiRidingFragment.class));
        assertTrue(seen.containsAll(Arrays.asList(TaxiCallWaitingFragment.class, WaitingFragment.class)));
        deliverPush("PAY_COMPLETED"); // the channel closed at the alight
        waitFor(() -> "PAY_COMPLETED".equals(CallStatusMachine.getInstance().getCallInfo().getCallFlow()));
        // paid to the driver on the spot: the ride-done screen stays, the pay screen is for app-paid rides
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("TAG_TAXI_RIDE_DONE"));
    }

    /** App pay as the passenger set it up before: a member of the payment service with a card, registered as the app's card. */
    private String appPayWithACard(String mdn) throws Exception {
        signIn(mdn);
        keystore.AndroidKeyStoreStandIn.install();
        server.install(payment);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("0a0b0c")};
        Backend.Account account = server.state.accountsByMdn.get(mdn);
        String card = payment.addCard(payment.signUp(payment.grantFor(account.passengerId), "111111"), "Card One", "1234-****-****-5678")
                .get("identifier").asText();
        account.cards.add(server.json.createObjectNode().put("identifier", card).put("name", "Card One").put("appPayMethod", true));
        AppParameterPreference.setTSsoId("rider");
        StatusRepository.setPaymentCardId(card);
        AppParameterPreference.setDefaultPaymentWay(PaymentParameter.PaymentType.APP_PAYMENT);
        AppParameterPreference.setForceShowPinInSyrupPay(false);
        payment.setPaid(true); // the card answers the authorisation
        return card;
    }

    /** The PIN on the agent's screens, which it starts for the call; then the call's request as the backend got it. */
    private static JsonNode enterThePin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent auth = shadowOf(app).getNextStartedActivity();
        assertEquals(Authenticator.AuthOp.class.getName(), auth.getComponent().getClassName());
        Authenticator.AuthOp op = Robolectric.buildActivity(Authenticator.AuthOp.class, auth).setup().get();
        ShadowActivity.IntentForResult forResult = shadowOf(op).getNextStartedActivityForResult();
        AuthActivity pin = Robolectric.buildActivity(AuthActivity.class, forResult.intent).setup().get();
        PaymentJobsTest.enterPin(pin);
        waitFor(pin::isFinishing);
        shadowOf(op).receiveResult(forResult.intent, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        waitFor(() -> !server.state.calls.isEmpty());
        return server.state.calls.values().iterator().next().request;
    }

    @Test
    public void appPaidOrderTakesTheAgentsPinAndItsUnpaidRideEndsInThePayFailedScreen() throws Exception {
        appPayWithACard("01055550322");
        server.state.stepMillis = 1000;
        HomeActivity home = orders.order(0);
        JsonNode request = enterThePin();
        payment.setPaid(false); // the charge at the end fails
        assertEquals("APP", request.path("paymentInfo").path("paymentType").asText());

        deliverPush("PAY_FAILED");
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("TAG_CONFIRM_PAY_FAIL") instanceof PayFragment);
    }

    @Test
    public void chosenCardCarTypeAndCouponReachTheCallRequest() throws Exception {
        String card = appPayWithACard("01055550323");
        long passenger = server.state.accountsByMdn.get("01055550323").passengerId;
        server.state.coupons.put(9001L, Backend.object().put("couponId", 9001L).put("couponProductId", 7001L)
                .put("passengerId", passenger).put("amount", 3000).put("title", "3000 won off")); // registered before
        server.state.stepMillis = 600000;
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        TaxiCallFragment order = shown(home.get(), TaxiCallFragment.class);
        FragmentTaxiCallBinding binding = DataBindingUtil.getBinding(order.getView());
        binding.destinationLayout.searchLayout.performClick();
        Intent search = shadowOf(home.get()).getNextStartedActivity();
        LocationMapper place = new LocationMapper(send(Restful.getCommonServiceApi()
                .findLocation(FindLocationQueryParam.getParam(37.4979, 127.0276))).getData());
        shadowOf(home.get()).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("extra_key_search_result", new SearchResultReturnData("Gangnam", place)));
        order.onMapTouchUp(new TaxiMapPoint(37.5665, 126.9780));
        waitFor(() -> binding.departureLayout.confirmButton.isEnabled());
        binding.departureLayout.confirmButton.performClick();
        waitFor(() -> binding.routeOptionLayout.getRoot().isShown());
        binding.callOptionButton.performClick();
        ((RadioButton) binding.payOptionLayout.srgUseType.findViewById(0)).performClick();
        waitFor(() -> "3000 won off".contentEquals(binding.payOptionLayout.tvCouponName.getText())); // the coupon, offered as the default
        binding.payOptionLayout.rbCarTypeDeluxe.performClick();
        waitFor(binding.callButton::isEnabled);
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
            // skips the screens opened so far
        }
        binding.callButton.performClick();
        JsonNode request = enterThePin();
        assertEquals(card, request.path("useCardIdentifier").asText());
        assertEquals("BEST", request.path("taxiType").asText());
        assertEquals(9001L, request.path("useCoupons").path(0).asLong());
    }
}
