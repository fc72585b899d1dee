/*
 * Drives one app-paid ride from the call to the pay screen, then checks what the passenger sees
 * once the fare has or has not been paid. rideToTheEnd signs in, builds home, places a call with a
 * payment option, waits until the server's call status starts with "PAY_", and replays that status
 * to the app as a push. The two tests differ in whether a PaymentServer is installed and set to
 * paid before the ride starts, and that choice decides which tagged PayFragment home shows. The
 * static home controller links the helper to the @After hook, so each test must call rideToTheEnd
 * before closeHome runs.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentPayBinding;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.DriverReputationForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallRequestForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.PayOptionData;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.complete.PayFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.complete.RatingActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.TaxiRidingFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.ThanksActivity;
import com.skt.tts.commonlib.transaction.TransactionError;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.PaymentServer;

/** An app-paid ride, as home shows it from the call to the pay screen, rating and thanks. */
public class TaxiPayJobsTest extends TaxiRideTestBase {
    /**
     * Static so that closeHome can reach the controller that rideToTheEnd built. It keeps the
     * previous test's home until the helper assigns a new one.
     */
    private static ActivityController<HomeActivity> home;

    /** Home observes the engine, which outlives a test. */
    @After
    public void closeHome() {
        // Closes home in lifecycle order, pause then stop then destroy, before the next test
        // builds its own home.
        home.pause().stop().destroy();
    }

    /** Home, with an app-paid call that the dispatch stand-in carries to its end. */
    private static ActivityController<HomeActivity> rideToTheEnd(String mdn) throws Exception {
        // Sets the server to step every 1000 ms, which paces the call through its states toward
        // the pay status.
        server.state.stepMillis = 1000;
        signIn(mdn);
        // Home is built and resumed before the call is placed, so it is already on screen when the
        // call status starts to change.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        CallRequestForm form = new CallRequestForm();
        form.setStartCoordinate(new CoordinateData(37.5665, 126.9780));
        form.setEndCoordinate(new CoordinateData(37.4979, 127.0276));
        // The payment option is what makes this call app-paid.
        form.setPaymentInfo(new PayOptionData("seed"));
        // The listener ignores success, and a server error or a failure fails the test at once
        // instead of leaving it to time out in the waits below.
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
        // The ride must first reach the riding screen. Only then does the helper wait for the pay
        // status.
        shown(home.get(), TaxiRidingFragment.class);
        // the channel closes at the alight; the app learns the pay result by the server's push
        waitFor(() -> server.state.calls.values().iterator().next().status.startsWith("PAY_"));
        // Reads the status of the one call this helper placed and delivers it as a push, the way
        // the app learns the pay result.
        TaxiTripJobsTest.deliverPush(server.state.calls.values().iterator().next().status);
        return home;
    }

    @Test
    public void unpaidRideEndsInThePayFailedScreen() throws Exception {
        // No PaymentServer is installed here, so the ride ends unpaid.
        HomeActivity home = rideToTheEnd("01055550311").get();
        PayFragment pay = shown(home, PayFragment.class);
        assertEquals("TAG_CONFIRM_PAY_FAIL", pay.getTag());
        snap(pay.getView(), "payfailed");
        assertFalse(CallStatusMachine.getInstance().getPayResultInfo().isCompleted());
    }

    @Test
    public void paidRideIsRatedAndThanked() throws Exception {
        PaymentServer payment = new PaymentServer();
        // Installed and set to paid before the ride, so the server already reports the fare as
        // paid when the call reaches its pay status.
        server.install(payment);
        payment.setPaid(true);
        ActivityController<HomeActivity> controller = rideToTheEnd("01055550312");
        HomeActivity home = controller.get();
        PayFragment pay = shown(home, PayFragment.class);
        assertEquals("TAG_CONFIRM_PAY_COMPLETE", pay.getTag());
        assertTrue(CallStatusMachine.getInstance().getPayResultInfo().isCompleted());

        snap(pay.getView(), "paid");
        RatingBar stars = DataBindingUtil.<FragmentPayBinding>getBinding(pay.getView()).ratingBar;
        assertTrue(stars.isShown());
        // Drains the activities started so far, so the next started activity read below is the one
        // the rating bar opens.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // skips the screens that home opens on a fresh install
        }
        // Touches at 80% of the bar's width, halfway down. With five stars, 0.8 × 5 gives a rating
        // of 4, and the RATING extra below checks that value.
        TaxiOrderJobsTest.touch(stars, stars.getWidth() * 0.8f, stars.getHeight() / 2f, 0); // the fourth star
        Intent rating = shadowOf(home).getNextStartedActivity();
        assertEquals(RatingActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals(4, rating.getIntExtra("RATING", 0));

        // what the rating page does, then the passenger comes back
        DriverReputationForm form = new DriverReputationForm();
        form.setReputationCode("4");
        // RatingActivity is never run. The test sends the rating request it would send, for the
        // current call id.
        send(Restful.getTaxiApi().submitDriverReputation(CallStatusMachine.getInstance().getCallInfo().getCallId(), form));
        // Pausing and resuming home plays the passenger's return from the rating page, and the
        // resume leads home to open the thanks screen.
        controller.pause().resume();
        // Peeks rather than takes, so that the started intent is still there to read on the next
        // line.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent thanks = shadowOf(home).getNextStartedActivity();
        assertEquals(ThanksActivity.class.getName(), thanks.getComponent().getClassName());

        ThanksActivity thanksScreen = Robolectric.buildActivity(ThanksActivity.class, thanks).setup().get();
        snap(thanksScreen.getWindow().getDecorView(), "thanks");
        press(control(thanksScreen.getWindow().getDecorView(), "닫기"));
        assertTrue(thanksScreen.isFinishing());
        // After the thanks screen closes, the call flow falls back to "NONE", meaning no call is
        // left in progress.
        waitFor(() -> "NONE".equals(CallStatusMachine.getInstance().getCallInfo().getCallFlow()));
    }
}
