package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.messaging.RemoteMessage;
import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.push.MyFirebaseMessagingService;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.TaxiCallWaitingFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.TaxiRidingFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting.WaitingFragment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Whole trips from the order screen: call, wait, driver, ride, and the pay result that the server's push brings. */
public class TaxiTripJobsTest extends BackendTestBase {
    private final TaxiOrderJobsTest orders = new TaxiOrderJobsTest();

    @Before
    public void asOnADevice() {
        orders.asOnADevice();
    }

    @After
    public void closeHome() {
        orders.closeHome();
    }

    /** The push that the server would have sent with a status, handed to the app's messaging service as FCM does. */
    private static void deliverPush(String status) throws InterruptedException {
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
}
