/*
 * Runs a whole trip, from ordering through TaxiOrderJobsTest's order flow to the pay-result screen
 * that a server push opens. A TaxiOrderJobsTest instance does the ordering, and its closeHome()
 * runs after each test. deliverPush() picks the first FCM message the backend queued whose content
 * mentions a status, and hands its type and content to MyFirebaseMessagingService as a
 * RemoteMessage.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.messaging.RemoteMessage;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.push.MyFirebaseMessagingService;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.complete.PayFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Trips from the order screen to the pay result that the server's push brings. */
public class TaxiTripJobsTest extends TaxiRideTestBase {
    private final TaxiOrderJobsTest orders = new TaxiOrderJobsTest();

    @After
    public void closeHome() {
        orders.closeHome();
    }

    /** The push that the server would have sent with a status, handed to the app's messaging service as FCM does. */
    static void deliverPush(String status) throws InterruptedException {
        // The backend queues its FCM messages asynchronously, so the matching message is awaited
        // before being read.
        waitFor(() -> server.channel.fcm.stream().anyMatch(m -> m.path("content").asText().contains(status)));
        ObjectNode push = server.channel.fcm.stream().filter(m -> m.path("content").asText().contains(status)).findFirst().get();
        Bundle data = new Bundle();
        data.putString("type", push.path("type").asText());
        data.putString("content", push.path("content").asText());
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void appPaidOrderTakesTheAgentsPinAndItsUnpaidRideEndsInThePayFailedScreen() throws Exception {
        appPayWithCards("01055550322", "Card One");
        server.state.stepMillis = 1000;
        HomeActivity home = orders.order(0);
        // The PIN must be entered before anything else, because the backend only has the call once
        // the agent's authentication completes; enterThePin returns that call's request body.
        JsonNode request = enterThePin();
        // This comes after the PIN on purpose: appPayWithCards set payments to succeed so the
        // authorisation could pass.
        payment.setPaid(false); // the charge at the end fails
        assertEquals("APP", request.path("paymentInfo").path("paymentType").asText());

        deliverPush("PAY_FAILED");
        // The PAY_FAILED push must lead home to add a PayFragment under the pay-fail tag.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("TAG_CONFIRM_PAY_FAIL") instanceof PayFragment);
    }
}
