/*
 * Drives the Firebase messaging service and the call-status channel through Robolectric against
 * the test backend, then checks what reaches the notification manager, the call state machine and
 * the server. Pushes are built from alternating key/value strings and handed straight to
 * onMessageReceived. Posted notifications are read back by id from the shadow NotificationManager.
 * The app is sent to the background by pausing and stopping a fresh IntroActivity.
 * callingOnTheChannel signs in, backgrounds the app, places a call and waits until the server's
 * channel reports the account signed in. The channel tests therefore start from a live socket.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;

import com.google.firebase.messaging.RemoteMessage;
import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusBranchesTest;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallRequestForm;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.channel.ChannelService;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.intro.IntroActivity;
import com.skt.tts.commonlib.transaction.TransactionError;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.stream.Stream;

import backend.Backend;

/** Push messages, and the call-status channel's notifications while the app is in the background. */
public class PushJobsTest extends BackendTestBase {

    /**
     * Reads a posted notification from the shadow NotificationManager and yields null when nothing
     * is posted under that id, which the polling waits and the final null assertion rely on.
     */
    private static Notification shown(int id) {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private static String title(Notification notification) {
        // A missing notification gives the empty string instead of throwing, so polling lambdas
        // can call startsWith before anything is posted.
        return notification == null ? "" : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static void toBackground() {
        // Setup followed by pause and stop leaves no activity resumed, so the pushes and channel
        // events that follow arrive with nothing in the foreground.
        Robolectric.buildActivity(IntroActivity.class).setup().pause().stop();
    }

    /**
     * Arguments must come in pairs, for example ("type", "EVENT") stores type=EVENT. An odd count
     * ends in ArrayIndexOutOfBoundsException on the last key.
     */
    private static void push(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Each call builds and creates a new service instance and invokes onMessageReceived on the
        // test thread, without going through Firebase delivery.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void eventPushShowsANotificationThatOpensHomeWithItsLink() throws Exception {
        // The content is URL-encoded JSON, and the asserts below expect its link and pushId back,
        // decoded, as extras on the Home intent.
        push("type", "EVENT", "title", "Spring event", "body", "Ten rides, one free",
                "content", URLEncoder.encode("{\"link\":\"tmaptaxi://event?item=4\",\"pushId\":9}", "UTF-8"));
        Notification event = shown(11111600);
        assertEquals("Spring event", title(event));
        // getSavedIntent returns the intent inside the PendingIntent, so its target and extras are
        // checked without launching anything.
        Intent home = shadowOf(event.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Uri.parse("tmaptaxi://event?item=4"), home.getParcelableExtra("key_deep_link_URI"));
        assertEquals(9L, home.getLongExtra("key_push_id", -1));
    }

    @Test
    public void newPushTokenIsRegisteredWithTheService() throws Exception {
        signIn("01088880005");
        // onNewToken is called directly and the registration completes asynchronously, so the test
        // polls the server's account record instead of asserting at once.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-token-5");
        waitFor(() -> server.state.accountsByMdn.get("01088880005").deviceTokens.contains("fcm-token-5"));
    }

    @Test
    public void chatPushReachesTheCallAndNotifiesInTheBackground() throws Exception {
        toBackground();
        // Unlike the event push, this content is plain JSON, and the wait depends on the chat
        // notification being posted while the app is in the background.
        push("type", "MESSAGE", "content", "{\"cmd\":\"onmsg\",\"callId\":1,\"message\":\"At the gate\",\"sentAt\":1700000000000}");
        waitFor(() -> shown(11111499) != null);
        assertEquals("At the gate", CallStatusMachine.getInstance().getChatRequest().getMessages().get(0).getMessage());
        assertEquals("At the gate", String.valueOf(shown(11111499).extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    private static Stream<JsonNode> sent(String command) {
        // Filters every message the server's channel received by its cmd field. path on a message
        // without cmd yields a missing node whose text is empty, so such messages never match.
        return server.channel.received.stream().filter(m -> command.equals(m.path("cmd").asText()));
    }

    private static Backend.Account callingOnTheChannel(String mdn) throws InterruptedException {
        // 600000 ms is ten minutes per step, far longer than any wait in these tests.
        server.state.stepMillis = 600000; // the dispatch stand-in leaves the call to the test
        signIn(mdn);
        toBackground();
        CallRequestForm form = new CallRequestForm();
        form.setStartCoordinate(new CoordinateData(37.5665, 126.9780));
        form.setEndCoordinate(new CoordinateData(37.4979, 127.0276));
        // The listener turns either error callback into an AssertionError, so a failed call
        // request fails the test instead of being ignored.
        CallStatusMachine.getRequestInstance().callTaxi(form, null, new CallStatusMachine.OnCallTaxiListener() {
            @Override public void onSuccess() { }
            @Override public void onServerError(TransactionError error) { throw new AssertionError(error); }
            @Override public void onFailure() { throw new AssertionError("call failed"); }
        });
        Backend.Account account = server.state.accountsByMdn.get(mdn);
        // The wait ends only when the server sees the app's sign-in on the channel socket for this
        // account.
        waitFor(() -> server.channel.isSignedIn(account));
        CallStatusBranchesTest.settle(); // the sign-in's sync of the call comes back before the test acts as the dispatch
        return account;
    }

    @Test
    public void channelWithAnExpiredTokenRenewsItAndSignsInAgain() throws Exception {
        Backend.Account account = callingOnTheChannel("01088880004");
        // Expiring tokens before the server closes the socket means the reconnect that follows can
        // succeed only with a freshly obtained token.
        server.state.expireTokens();
        server.channel.push(account, Backend.object().put("cmd", "onclose"));
        // Proves the close took effect, so the next wait cannot be satisfied by the old session.
        waitFor(() -> !server.channel.isSignedIn(account));
        // Each poll advances the main looper by one second of fake time, so a retry scheduled 5 s
        // out fires after about five polls.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the socket retries every 5 s
            return server.channel.isSignedIn(account); // only a renewed token signs in
        });
    }

    @Test
    public void channelStatusInTheBackgroundShowsItsNotification() throws Exception {
        callingOnTheChannel("01088880003");

        // The call asked the application to start ChannelService. Robolectric only records that
        // request, so the intent is replayed into a built service controller.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ChannelService.class.getName(), start.getComponent().getClassName());
        ServiceController<ChannelService> running = Robolectric.buildService(ChannelService.class, start).create().startCommand(0, 1);
        ChannelService service = running.get();
        // Before any status arrives, the foreground notification carries the default title.
        assertEquals(service.getString(R.string.notification_default_title), title(shadowOf(service).getLastForegroundNotification()));

        Backend.Call call = server.state.calls.values().iterator().next();
        // The driver data and the ACCEPT status are set inside one lock on server.state, so other
        // code locking it sees both or neither.
        synchronized (server.state) {
            call.driver = Backend.object().put("driverId", 500001).put("driverName", "Kim").put("driverMdn", "05051000001")
                    .put("licensePlateNumber", "12A 3456").put("modelName", "K5").put("hearingImpaired", false);
            server.channel.setStatus(call, "ACCEPT", "onallocstatus");
        }
        // Polled until the title begins with the plate set above, proving the driver data reached
        // the notification.
        waitFor(() -> title(shown(11111496)).startsWith("12A"));
        assertEquals(Notification.PRIORITY_HIGH, shown(11111496).priority);
        assertEquals("com.skplanet.tmaptaxi.android.mobility.STATUS", shown(11111496).getChannelId()); // the background's channel
        waitFor(() -> sent("enter_allocch").anyMatch(m -> m.path("driverid").asLong() == 500001)); // the driver's channel, after the ack
        // The ack is awaited indirectly: once the driver's channel was entered, the ack for this
        // call id has already been sent, so a plain assert is enough.
        assertTrue(sent("ackonallocstatus").anyMatch(m -> m.path("callid").asLong() == call.callId));

        synchronized (server.state) {
            server.channel.setStatus(call, "PAY_COMPLETED", "onpayment"); // an ended call: its own notification, the ongoing one goes
        }
        waitFor(() -> shown(11111497) != null);
        assertEquals(service.getString(R.string.notification_alight_title), title(shown(11111497))); // paid to the driver: the plain alight text
        // The ongoing notification's id now reads as absent, showing it was cancelled when the
        // call ended.
        assertEquals(null, shown(11111496));
    }
}
