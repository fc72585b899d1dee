/*
 * Robolectric tests of the application's start-up and of HomeActivity, run against the test
 * backend reached through server. A @Before grants four runtime permissions before every test.
 * registered signs in and marks terms 1 to 4 as agreed. next, nextScreen and opened read the
 * intents started through the application in order, and linkOpens feeds a link to
 * DeepLinkBridgeActivity and returns what it starts. The tests cover the order of start-up log
 * lines and background tracking, the turn-taking of marketing pop-ups, push extras, the
 * driver-rating link, the two-press exit and a table of deep links.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.ProgramStartTest;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.repository.database.dao.MarketingNoticeDao;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallRequestForm;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.channel.ChannelInjector;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.channel.UserChannel;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.DeepLinkBridgeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.intro.IntroActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.TIdConnectActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.EventActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.HelpDeskActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.InAppBrowserActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.NoticeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.ServiceInformationActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.MarketingAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.ChatMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;

/** The Application's start, then the home shell: marketing pop-up, push extras, two-press exit, deep links. */
public class HomeShellJobsTest extends BackendTestBase {

    @Before
    public void asOnADevice() {
        // All four permissions are granted before each test, so every screen starts as it would on
        // a device where the user already allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Signs in with the service's terms answered (1 to 4), as a user who has passed sign-up. */
    private static void registered(String mdn) throws InterruptedException {
        signIn(mdn);
        // The loop variable is a long so put boxes each key as a Long; ids 1 through 4 inclusive
        // are marked agreed.
        for (long id = 1; id <= 4; id++) {
            server.state.accountsByMdn.get(mdn).agreements.put(id, true);
        }
    }

    private static Intent next() throws InterruptedException {
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns, so successive calls of next yield
        // successive started screens.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String nextScreen() throws InterruptedException {
        return next().getComponent().getClassName();
    }

    @Test
    public void applicationRunsItsStartStepsInOrder() {
        // Each log entry becomes "tag message", so the prefixes below match a tag followed by the
        // start of its message.
        List<String> logs = ShadowLog.getLogs().stream().map(l -> l.tag + " " + l.msg).collect(Collectors.toList());
        // indexOf gives the first match or -1; the ordering check fails if any of the three lines
        // is missing, because -1 breaks either 0 <= adSdk or one of the strict comparisons.
        int adSdk = indexOf(logs, "AdBrixRm initializeSdk");
        int crashReporter = indexOf(logs, "Crashlytics appStartDate");
        int appEvents = indexOf(logs, "AppEventsLogger activateApp");
        assertTrue(logs.toString(), 0 <= adSdk && adSdk < crashReporter && crashReporter < appEvents);
        // A global RxJava error handler must have been installed during the application's start.
        assertTrue(RxJavaPlugins.getErrorHandler() != null);
        assertTrue(ChannelInjector.getInstance().getChannel() instanceof UserChannel);
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
        // With the intro resumed the application is not in the background; after pause and stop it
        // must report being in the background.
        assertFalse(TaxiPassengerApplication.getAppInstance().isInBackground());
        intro.pause().stop();
        assertTrue(TaxiPassengerApplication.getAppInstance().isInBackground());
        intro.destroy(); // its routing answer, if still to come, finds no screen to go on from
    }

    /**
     * A linear scan returning the first index whose entry starts with prefix, or -1 when none
     * does.
     */
    private static int indexOf(List<String> logs, String prefix) {
        for (int i = 0; i < logs.size(); i++) {
            if (logs.get(i).startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each check advances the main looper by 100 ms so delayed pop-up tasks run; a null previous
     * accepts any MarketingAlertDialog, while a non-null one requires a different dialog.
     */
    private static Dialog popUpAfter(Dialog previous) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowDialog.getLatestDialog() instanceof MarketingAlertDialog && ShadowDialog.getLatestDialog() != previous;
        });
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void marketingPopUpsTakeTurnsAndNeverShowAgainHidesOne() throws Exception {
        registered("01077770001");
        // Two pop-ups, 31 and 32, are added with equal priority and a display window that includes
        // the present, so only their ids decide the order.
        for (int id = 31; id <= 32; id++) {
            server.state.popups.add(server.json.createObjectNode().put("marketingPopupId", id).put("displayType", "POPUP")
                    .put("imageUrl", "https://mapp.rideapp.example/popup/" + id + ".png").put("linkUrl", "tmaptaxi://event?item=" + id)
                    .put("openAt", "2020-01-01 00:00:00").put("closeAt", "2099-12-31 23:59:59").put("repeatCount", -1).put("priority", 1));
        }
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Dialog first = popUpAfter(null);
        // With equal priority, 32 is shown first, and its id is stored in the preferences as the
        // last one shown.
        assertEquals(32, AppParameterPreference.getLastShowMarketingPopupId()); // the newest first
        ImageView image = first.findViewById(R.id.img_content);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable); // the campaign's image: the stand-in's orange placeholder
        assertEquals(0xFFF28C28, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
        assertTrue(image.isShown());
        TextView close = first.findViewById(R.id.positive_button);
        ProgramStartTest.show(first.getWindow().getDecorView(), "marketing_popup");
        assertEquals(home.get().getString(R.string.close), close.getText().toString());
        assertEquals(0xFF1A1A1A, close.getCurrentTextColor()); // dark on the light button, as the common dialog's
        press(close);
        // Pressing the close button dismisses the first pop-up.
        assertFalse(first.isShowing());

        home.get().onBackPressed(); // back lets a pop-up show on the next return, once the exit warning is over
        // 2100 ms is past the 2 s window for a second back press, so the warning has ended before
        // home returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Pausing and resuming home is the return on which the next pop-up may show.
        home.pause().resume();
        Dialog second = popUpAfter(first);
        // The pop-up left, 31, is the one shown second.
        assertEquals(31, AppParameterPreference.getLastShowMarketingPopupId());
        // Ticking the checkbox before closing is the never-show-again choice the test name refers
        // to.
        press(second.findViewById(R.id.checkbox));
        press(second.findViewById(R.id.positive_button));
        // If 31 and 32 are the only notices, a sum of 32 means only 32 remains active and 31 was
        // hidden.
        assertEquals(32, MarketingNoticeDao.getActiveMarketingNotices().stream().mapToLong(n -> n.getPopupId()).sum());
    }

    @Test
    public void pushExtrasOpenTheirScreens() throws Exception {
        registered("01077770002");
        // The push intent carries the deep link as a Uri extra together with a push id.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("key_deep_link_URI", Uri.parse("tmaptaxi://notice?item=12")).putExtra("key_push_id", 5L);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, push).setup();
        // The item query value 12 arrives at the notice screen as the string extra KEY_NOTICE_ID.
        assertEquals("12", opened(NoticeActivity.class).getStringExtra("KEY_NOTICE_ID"));

        // The second push reaches the existing home through newIntent, between a pause and a
        // resume as Android does around onNewIntent.
        home.pause().newIntent(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("extra_key_from_notification", true).putExtra("extra_key_home_target", "home_target_taxi_chat_message")).resume();
        assertEquals(ChatMessageActivity.class.getName(), nextScreen());
    }

    /** The next screen of that class, past the screens home opens on a fresh install (T ID connect). */
    private static Intent opened(Class<?> screen) throws InterruptedException {
        // next is called repeatedly and each non-matching screen is discarded; if the wanted class
        // never starts, next's wait decides when this ends.
        Intent next;
        do {
            next = next();
        } while (!screen.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    /** A registered passenger's ride, called and paid through the stand-in. */
    private Backend.Call paidRide(String phone) throws Exception {
        registered(phone);
        CallRequestForm form = new CallRequestForm();
        form.setStartCoordinate(new CoordinateData(37.5665, 126.9780));
        form.setEndCoordinate(new CoordinateData(37.4979, 127.0276));
        // The call id from the response is used to find the backend's own record of the ride.
        long callId = send(Restful.getTaxiApi().requestCall(form)).getData().getCallId();
        Backend.Call call = server.state.calls.get(callId);
        // The ride's status advances on the backend side, so the test waits until it reads
        // PAY_COMPLETED.
        waitFor(() -> "PAY_COMPLETED".equals(call.status));
        return call;
    }

    @Test
    public void driverRatingLinkOpensTheRatingPageOnlyWhileTheRideIsUnrated() throws Exception {
        Backend.Call call = paidRide("01077770005");
        long callId = call.callId;
        // The rating page URL is nested unescaped in the url parameter, carrying its own
        // header=gone query; the next test covers the same link without that query.
        Uri link = Uri.parse("tmaptaxi://webview?url=" + ReleaseManager.getInstance().getWebUrl() + "driver-rating/" + callId + "?header=gone");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("key_deep_link_URI", link);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, push).setup();
        assertTrue(opened(InAppBrowserActivity.class).getStringExtra("extra_key_url").contains("driver-rating/" + callId));

        // Putting a rating on the backend's call marks the ride rated, so the same link must now
        // give the rating-done toast instead of the page.
        call.rating = Backend.object().put("reputationCode", 5);
        home.pause().newIntent(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("key_deep_link_URI", link)).resume();
        waitFor(() -> home.get().getString(R.string.rating_done).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The rating page's address has no query of its own: the call id is still read, and the page opens. */
    @Test
    public void driverRatingLinkWithoutAQueryOpensTheRatingPage() throws Exception {
        Backend.Call call = paidRide("01077770006");
        long callId = call.callId;
        Uri link = Uri.parse("tmaptaxi://webview?url=" + ReleaseManager.getInstance().getWebUrl() + "driver-rating/" + callId);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("key_deep_link_URI", link);
        Robolectric.buildActivity(HomeActivity.class, push).setup();
        assertTrue(opened(InAppBrowserActivity.class).getStringExtra("extra_key_url").contains("driver-rating/" + callId));
    }

    @Test
    public void backOnceWarnsAndTwiceFinishes() throws Exception {
        registered("01077770003");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The looper is advanced a second before the first press so that start-up work has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.onBackPressed();
        // Idling lets the posted toast appear before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.ready_to_finish_message), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100)); // the second press must come within 2 s
        // This press comes after the window, so it counts as a first press again and home stays
        // open; the press after it falls inside the new window and finishes home.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        // With no one signed in, any link goes to IntroActivity first.
        assertEquals(IntroActivity.class.getName(), linkOpens("tmaptaxi://notice?item=1").getComponent().getClassName()); // not registered: sign-in first
        registered("01077770004");
        Intent home = linkOpens("tmaptaxi://notice?item=1"); // home not up: home first, the link with it
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home receives the original link as a Uri extra, so it can open the link's screen after
        // it is up.
        assertEquals(Uri.parse("tmaptaxi://notice?item=1"), home.getParcelableExtra("key_deep_link_URI"));

        // With home marked alive, each link in the table opens its own screen directly.
        StatusRepository.setHomeActivityAlive(true);
        String[][] cases = {
                {"tmaptaxi://notice?item=1", NoticeActivity.class.getName()},
                {"tmaptaxi://event?item=7", EventActivity.class.getName()},
                {"tmaptaxi://riding_history", InAppBrowserActivity.class.getName()},
                {"tmaptaxi://webview?title=Help&url=help.rideapp.example/page", InAppBrowserActivity.class.getName()},
                {"tmaptaxi://terms", ServiceInformationActivity.class.getName()},
                {"tmaptaxi://customer_center", HelpDeskActivity.class.getName()},
                {"tmaptaxi://apppay_guide", TIdConnectActivity.class.getName()},
                {"tmaptaxi://taxicall?destination_latitude=37.4979&destination_longitude=127.0276&destination_name=Gangnam", HomeActivity.class.getName()},
                {"tmaptaxi://launch", IntroActivity.class.getName()},
        };
        for (String[] c : cases) {
            // The link is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], c[1], linkOpens(c[0]).getComponent().getClassName());
        }
        // The closing-code endpoint is routed to answer with data1 set to "true".
        server.route("GET", "api/v1/group-codes/SERVICE_CLOSING/codes/IS_CLOSING", r -> Backend.object().put("id", 1).put("data1", "true"));
        // cases[7] is the taxicall link; with the service marked closed, the intent it produces
        // carries a market: URI instead of opening home.
        assertEquals("market", linkOpens(cases[7][0]).getData().getScheme()); // a closed service sends the ride to another app's store page
    }

    private static Intent linkOpens(String link) throws InterruptedException {
        // The bridge receives the link as an ACTION_VIEW intent, as a link opened from outside the
        // app would arrive.
        Activity bridge = Robolectric.buildActivity(DeepLinkBridgeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        Intent screen = next();
        // The bridge must finish once it has started the next screen.
        assertTrue(bridge.isFinishing());
        return screen;
    }
}
