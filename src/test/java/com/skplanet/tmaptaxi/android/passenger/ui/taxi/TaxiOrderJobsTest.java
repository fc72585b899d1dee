package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentBizPinCheckBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentCommonBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentTaxiCallBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderRouteInfoItemBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.LayoutTaxiCallPayOptionPersonalPaymentBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.LayoutTaxiCallRouteOptionBinding;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.BizTaxiForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FindLocationQueryParam;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.intro.IntroActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.search.SearchResultReturnData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.TaxiCallFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.complete.CommonFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.complete.RatingActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.BizPinModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.BizPinCheckActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.TaxiCallWaitingFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.TaxiRidingFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting.WaitingFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import backend.Backend;

/**
 * Taxis ordered from home, pressing only what it shows: the payment, the call, the wait, the ride and its rating; a
 * business group's PIN check.
 */
public class TaxiOrderJobsTest extends TaxiRideTestBase {

    private ActivityController<HomeActivity> controller;

    /** Home observes the call engine, which outlives a test. */
    @After
    public void closeHome() {
        controller.pause().stop().destroy();
    }

    /** The splash of a signed-in passenger, played to its end, opens home. */
    HomeActivity homeFromTheSplash() throws Exception {
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
        Intent[] next = new Intent[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next[0] = shadowOf(intro.get()).getNextStartedActivity()) != null;
        });
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        controller = Robolectric.buildActivity(HomeActivity.class, next[0]).setup();
        return controller.get();
    }

    /** A finger touches view at (x, y) of its own, moves by dy and lifts. */
    public static void touch(View view, float x, float y, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, at[0] + x, at[1] + y + dy, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, at[0] + x, at[1] + y + dy, 0));
    }

    /** Whether the view shows whole on the screen, with a size, where the button does not lie over it. */
    static boolean clearOf(View view, View button) {
        Rect shown = new Rect(), under = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && shown.width() > 0
                && button.getGlobalVisibleRect(under) && !Rect.intersects(shown, under);
    }

    /** What the passenger presses in the pay options before the call. */
    interface PayChoice {
        void choose(FragmentTaxiCallBinding binding) throws Exception;
    }

    /**
     * From home: the destination (Gangnam Station) from the search screen or else from the recent ones that home lists,
     * the pickup on the map, the route, the use type (0 personal, 1 business), then payment as pay chooses it in the pay
     * options, and "Call".
     */
    HomeActivity order(HomeActivity home, boolean recent, int useType, PayChoice pay) throws Exception {
        TaxiCallFragment order = shown(home, TaxiCallFragment.class);
        FragmentTaxiCallBinding binding = DataBindingUtil.getBinding(order.getView());
        snap(order.getView(), "home");
        if (recent) {
            RecyclerView destinations = binding.destinationLayout.recentList;
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the frames that lay the list out
                return destinations.getChildCount() > 0;
            });
            assertEquals("[Seoul Gangnam-gu Gangnam-daero 396, Gangnam Station, 삭제]", texts(destinations.getChildAt(0)).toString());
            snap(destinations, "recent");
            press(destinations.getChildAt(0));
        } else {
            press(binding.destinationLayout.searchLayout);
            Intent search = shadowOf(home).getNextStartedActivity();
            LocationMapper place = new LocationMapper(send(Restful.getCommonServiceApi()
                    .findLocation(FindLocationQueryParam.getParam(37.4979, 127.0276))).getData());
            shadowOf(home).receiveResult(search, Activity.RESULT_OK,
                    new Intent().putExtra("extra_key_search_result", new SearchResultReturnData("Gangnam", place)));
        }

        waitFor(() -> binding.departureLayout.getRoot().isShown()
                && binding.departureLayout.labelText.getText().toString().contains("Gangnam Station")); // "To" the destination
        waitFor(() -> binding.departureLayout.valueText.getText().length() > 0); // the pickup: where the device is
        assertEquals("현재 위치 Seoul City Hall", binding.departureLayout.valueText.getText().toString());
        snap(binding.departureLayout.getRoot(), "departure");
        assertFalse(home.findViewById(R.id.menu_label).isShown()); // the menu button is hidden, and so its word
        if (recent) { // back to the destinations once, and the same one again
            press(control(order.getView(), home.getString(R.string.back)));
            waitFor(() -> binding.destinationLayout.getRoot().isShown() && !binding.departureLayout.getRoot().isShown());
            press(binding.destinationLayout.recentList.getChildAt(0));
            waitFor(() -> binding.departureLayout.getRoot().isShown());
        }
        touch(binding.mapView, binding.mapView.getWidth() / 2f, binding.mapView.getHeight() / 2f, -100); // the map drags the pickup
        waitFor(() -> binding.departureLayout.confirmButton.isEnabled());
        press(binding.departureLayout.confirmButton);

        waitFor(() -> binding.routeOptionLayout.getRoot().isShown());
        LayoutTaxiCallRouteOptionBinding route = binding.routeOptionLayout;
        waitFor(() -> route.pagerRoute.getChildCount() == 2); // the two routes that the server answers
        HolderRouteInfoItemBinding first = DataBindingUtil.getBinding(route.pagerRoute.getChildAt(0));
        waitFor(() -> Stream.of(route.tvDestination, first.fareText, first.estimateText, first.titleText)
                .allMatch(read -> clearOf(read, binding.callOptionButton))); // the route, its time and fare
        assertEquals("[Gangnam Station, 최소\n시간]", Arrays.asList(route.tvDestination.getText().toString(), first.fareText.getText().toString()).toString());
        assertTrue(first.estimateText.getText().toString().matches("\\d+분.*") && first.titleText.getText().toString().matches("약 [\\d,]+원"));
        assertFalse(route.tvRouteError.isShown()); // the routes came
        snap(binding.callOptionButton, "route");
        press(binding.callOptionButton);
        waitFor(binding.callButton::isShown);
        RadioButton use = binding.payOptionLayout.srgUseType.findViewById(useType);
        if (useType == 0) {
            waitFor(use::isChecked); // the pay options have loaded, for personal use
        } else { // the group asks for a business reason
            waitFor(() -> { // once the pay options have loaded with the group
                press(binding.payOptionLayout.layerBizTaxiReason);
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edit_input) != null;
            });
            Dialog reason = ShadowDialog.getLatestDialog();
            ((EditText) reason.findViewById(R.id.edit_input)).setText("client visit");
            shadowOf(Looper.getMainLooper()).idle(); // the dialog lays out
            press(reason.findViewById(R.id.positive_button));
        }
        press(use);
        snap(order.getView(), "payoptions");
        pay.choose(binding);
        waitFor(binding.callButton::isEnabled);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // skips the screens opened so far
        }
        press(binding.callButton);
        return home;
    }

    HomeActivity order(int useType) throws Exception {
        return order(homeFromTheSplash(), false, useType, binding -> { });
    }

    /** The personal payment row that the pay options show. */
    static LayoutTaxiCallPayOptionPersonalPaymentBinding personalPayment(FragmentTaxiCallBinding binding) {
        LayoutTaxiCallPayOptionPersonalPaymentBinding shown = binding.payOptionLayout.includePersonalPayment;
        return shown.getRoot().isShown() ? shown : binding.payOptionLayout.includePersonalPaymentNoBiz;
    }

    /** The pay-option sheet that a press on the pay row opens, once its rows are laid out. */
    static Dialog paySheet(View payRow, int rows) throws InterruptedException {
        press(payRow);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.list_card);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the frames that lay the list out
            return list.getChildCount() == rows;
        });
        return sheet;
    }

    /** On app pay with no card: the pay row opens the sheet, whose one row is on-site payment; apply. */
    static void payOnSite(FragmentTaxiCallBinding binding) throws Exception {
        waitFor(() -> personalPayment(binding).noCardLayout.isShown());
        Dialog sheet = paySheet(personalPayment(binding).noCardLayout, 1);
        View onSite = sheet.findViewById(R.id.tv_name);
        snap(onSite, "paysheet");
        press((View) onSite.getParent());
        press(sheet.findViewById(R.id.tv_apply));
    }

    /** On the ride-done screen: the passenger closes the driver's "on my way" message and presses 기사님께 연락, which dials the driver. */
    static void callTheDriver(HomeActivity home, CommonFragment done) {
        while (shadowOf(home).getNextStartedActivity() != null) {
            // skips the screens opened so far
        }
        Dialog message = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).findFirst().get(); // the driver's "on my way"
        press(control(message.getWindow().getDecorView(), home.getString(R.string.close))); // read, the passenger closes it
        press(control(done.getView(), home.getString(R.string.contact_driver)));
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().startsWith("tel:0505")); // the driver's number
    }

    @Test
    public void onSiteTaxiIsOrderedCancelledWhileWaitingOrderedAgainRiddenAndRated() throws Exception {
        server.state.stepMillis = 600000;
        signIn("01055550301");
        StatusRepository.setPaymentEnabled(true); // on app pay, with no card
        HomeActivity home = order(homeFromTheSplash(), false, 0, TaxiOrderJobsTest::payOnSite);

        waitFor(() -> !server.state.calls.isEmpty());
        Backend.Call call = server.state.calls.values().iterator().next();
        assertEquals(37.4979, call.endLat(), 1e-6);
        assertEquals("ONSITE", call.request.path("paymentInfo").path("paymentType").asText());
        TaxiCallWaitingFragment waiting = shown(home, TaxiCallWaitingFragment.class);
        snap(waiting.getView(), "waiting");
        press(waiting.getView().findViewById(R.id.cancel_call));
        shadowOf(Looper.getMainLooper()).idle(); // the dialog lays out
        press(ShadowDialog.getLatestDialog().findViewById(R.id.positive_button));
        waitFor(() -> call.status.startsWith("CANCEL"));

        server.state.stepMillis = 1000; // the dispatch stand-in carries the next call to its end
        Set<Class<?>> seen = new HashSet<>(); // the screens that home shows on the way, however short
        home.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment screen, View view, Bundle state) {
                seen.add(screen.getClass());
            }
        }, false);
        order(home, true, 0, TaxiOrderJobsTest::payOnSite); // app pay without a card again: on-site is chosen again
        waitFor(() -> seen.contains(TaxiRidingFragment.class));
        assertTrue(seen.containsAll(Arrays.asList(TaxiCallWaitingFragment.class, WaitingFragment.class)));
        TaxiTripJobsTest.deliverPush("PAY_COMPLETED"); // the channel closed at the alight
        waitFor(() -> CallStatusMachine.getInstance().getPayResultInfo().isCompleted()); // the push's pay result is in before 닫기
        CommonFragment done = shown(home, CommonFragment.class);
        snap(done.getView(), "ridedone");
        RatingBar stars = DataBindingUtil.<FragmentCommonBinding>getBinding(done.getView()).ratingBar;
        assertTrue(stars.isShown());
        callTheDriver(home, done);
        touch(stars, stars.getWidth() * 0.8f, stars.getHeight() / 2f, 0); // the fourth star
        Intent rating = shadowOf(home).getNextStartedActivity();
        assertEquals(RatingActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals(4, rating.getIntExtra("RATING", 0));
        press(control(done.getView(), home.getString(R.string.pay_close))); // 닫기: back to ordering
        waitFor(() -> "NONE".equals(CallStatusMachine.getInstance().getCallInfo().getCallFlow()));
        shown(home, TaxiCallFragment.class);
    }

    @Test
    public void onSiteRideThatEndsInTheBackgroundComesBackToTheRideDone() throws Exception {
        server.state.stepMillis = 1000;
        signIn("01055550303");
        StatusRepository.setPaymentEnabled(true); // on app pay, with no card
        HomeActivity home = order(homeFromTheSplash(), false, 0, TaxiOrderJobsTest::payOnSite);
        shown(home, WaitingFragment.class); // the driver is on the way
        controller.pause().stop(); // the passenger leaves the app
        TaxiTripJobsTest.deliverPush("PAY_COMPLETED"); // the ride ends and is paid on site
        waitFor(() -> CallStatusMachine.getInstance().getPayResultInfo().isCompleted());
        controller.restart().start().resume(); // and comes back

        CommonFragment done = shown(home, CommonFragment.class);
        snap(done.getView(), "ridedonebackground");
        callTheDriver(home, done); // no pop-up lies over the ride-done screen
        assertTrue(CallStatusMachine.getInstance().getCallInfo().getCallId() != 0); // the call stays for the rating
    }

    @Test
    public void secondOfTwoCardsCarTypeAndCouponReachTheCallRequest() throws Exception {
        List<String> cards = appPayWithCards("01055550323", "Card One", "Card Two");
        long passenger = server.state.accountsByMdn.get("01055550323").passengerId;
        server.state.coupons.put(9001L, Backend.object().put("couponId", 9001L).put("couponProductId", 7001L)
                .put("passengerId", passenger).put("amount", 3000).put("title", "3000 won off")); // registered before
        server.state.stepMillis = 600000;
        order(homeFromTheSplash(), false, 0, binding -> {
            waitFor(() -> "3000 won off".contentEquals(binding.payOptionLayout.tvCouponName.getText())); // the coupon, offered as the default
            assertEquals("-3,000원", binding.payOptionLayout.tvCouponDiscount.getText().toString()); // worked out on the route's fare
            Dialog sheet = paySheet(personalPayment(binding).cardLayout, 3); // the row shows the first card, the app's
            press(((RecyclerView) sheet.findViewById(R.id.list_card)).getChildAt(1));
            snap(sheet.findViewById(R.id.list_card), "cardsheet");
            press(sheet.findViewById(R.id.tv_apply));
            waitFor(() -> "Card Two".contentEquals(personalPayment(binding).cardNameText.getText()));
            press(binding.payOptionLayout.rbCarTypeDeluxe);
        });
        JsonNode request = enterThePin();
        assertEquals(cards.get(1), request.path("useCardIdentifier").asText());
        assertEquals("BEST", request.path("taxiType").asText());
        assertEquals(9001L, request.path("useCoupons").path(0).asLong());

        // while the app-paid call waits, the passenger calls again, paying on site
        TaxiCallWaitingFragment waiting = shown(controller.get(), TaxiCallWaitingFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // the on-site offer shows after the first round of messages
        snap(waiting.getView(), "waitingapppay");
        press(waiting.getView().findViewById(R.id.btn_call_on_site_pay_taxi));
        waitFor(() -> server.state.calls.values().iterator().next().status.startsWith("CANCEL"));
        FragmentTaxiCallBinding binding = DataBindingUtil.getBinding(shown(controller.get(), TaxiCallFragment.class).getView());
        waitFor(() -> binding.routeOptionLayout.getRoot().isShown()); // the last call's route again
        press(binding.callOptionButton);
        waitFor(() -> binding.callButton.isShown() && binding.callButton.isEnabled());
        snap(binding.getRoot(), "onsiteagain");
        assertEquals(controller.get().getString(R.string.call_taxi_with_onsite_pay_option), binding.callButton.getText().toString());
        press(binding.callButton);
        waitFor(() -> server.state.calls.size() == 2);
        assertTrue(server.state.calls.values().stream().anyMatch(c -> "ONSITE".equals(c.request.path("paymentInfo").path("paymentType").asText())));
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
        server.state.addCompany("8812", "Example Corp", "2580", "Staff"); // the operator registered the company with its PIN and a group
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
