/*
 * Exercises the developer screens: HiddenConfigActivity's debug switch and environment choice,
 * DevMainActivity's menu rows, the tool screens, and DevelopmentCommandService's database export.
 * Rows are tapped either with clickRow, which builds a row through the list's adapter, or with
 * press on a view the list drew. Before either kind of tap, the clock is moved past the rows' 500
 * ms throttle. Tests that change the shared ReleaseManager restore it in finally and rerun
 * Restful.init. Export tests recreate MobilityDatabaseHelper and open its database first, then
 * poll until the exported file has content.
 */
package com.skplanet.tmaptaxi.android.passenger.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.skplanet.tmaptaxi.android.passenger.ui.taxi.TaxiOrderJobsTest.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.ProgramStartTest;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.config.ConfigType;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.service.DevelopmentCommandService;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.view.DevApiTestActivity;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.view.DevCommonTestActivity;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.view.DevLandingActivity;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.view.DevMainActivity;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.view.DevUITestActivity;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.view.HiddenConfigActivity;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.view.TaxiFeatureActivity;
import com.skplanet.tmaptaxi.android.passenger.repository.database.MobilityDatabaseHelper;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.DebugPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.TIdConnectActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.TermsAgreeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Developer screens: the environment switch, the developer menu's entries, each tool screen's action, the DB export. */
public class DeveloperJobsTest extends BackendTestBase {

    @Test
    public void environmentSwitchSendsTheNextCallToTheChosenHostAndRestarts() throws Exception {
        DebugPreference.setDeveloperMode(true);
        Activity menu = Robolectric.buildActivity(DevMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the rows' throttle drops taps in the first 500 ms
        // Row 0 opens HiddenConfigActivity, as developerMenuEntriesOpenTheirScreens also checks;
        // the row's itemLayout carries the click.
        press(((ListView) menu.findViewById(R.id.settingListView)).getChildAt(0).findViewById(R.id.itemLayout));
        // The config screen is built from the intent the menu started.
        HiddenConfigActivity screen = Robolectric.buildActivity(HiddenConfigActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View debug = screen.findViewById(R.id.debug_enable);
        touch(debug, debug.getWidth() / 2f, debug.getHeight() / 2f, 0); // a finger on the switch, not on what may lie over it
        shadowOf(Looper.getMainLooper()).idle();
        // The debug switch must be on; otherwise the chosen environment is ignored, as
        // withDebugOffTheChosenEnvironmentIsIgnored shows.
        assertTrue(((Switch) debug).isChecked());
        ((Spinner) screen.findViewById(R.id.api_config)).setSelection(ConfigType.DEV.getCode());
        ((Spinner) screen.findViewById(R.id.web_config)).setSelection(ConfigType.QA.getCode());
        ProgramStartTest.show(screen, "hidden_config");
        AtomicReference<String> host = new AtomicReference<>();
        // Records the Host header the terms call arrives with and answers with an empty object.
        server.route("GET", "api/v1/terms", r -> { host.set(r.header("Host")); return server.json.createObjectNode(); });
        try {
            // The clock moves a second before the launch tap, as it does before the row taps,
            // whose throttle drops taps in the first 500 ms.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            press(screen.findViewById(R.id.launch_button));
            Intent restart = shadowOf(screen).getNextStartedActivity();
            // Launching restarts the app at IntroActivity with the task cleared.
            assertEquals(".ui.intro.IntroActivity", restart.getComponent().getShortClassName());
            assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            // The API spinner chose DEV and the web spinner QA, so the next call reaches DEV's API
            // host while the web URL reads QA's; the two choices are independent.
            send(Restful.getCommonServiceApi().getTerms());
            assertEquals("dev-mapp.rideapp.example", host.get());
            assertEquals("https://qa-mapp.rideapp.example/user/", ReleaseManager.getInstance().getWebUrl());
        } finally {
            // ReleaseManager outlives the test, so both config types go back to REAL, and
            // Restful.init runs after that so Restful takes up the REAL hosts again.
            ReleaseManager.getInstance().setConfigType(ConfigType.REAL);
            ReleaseManager.getInstance().setWebConfigType(ConfigType.REAL);
            Restful.init();
        }
    }

    @Test
    public void withDebugOffTheChosenEnvironmentIsIgnored() {
        // The debug switch is never pressed here, so the DEV selection must not take effect.
        HiddenConfigActivity screen = Robolectric.buildActivity(HiddenConfigActivity.class).setup().get();
        ((Spinner) screen.findViewById(R.id.api_config)).setSelection(ConfigType.DEV.getCode());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        press(screen.findViewById(R.id.launch_button));
        // Launch still restarts the app, but the API URL keeps REAL's value.
        assertNotNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("https://mapp.rideapp.example/taxi/user-app/", ReleaseManager.getInstance().getApiUrl());
    }

    @Test
    public void developerMenuEntriesOpenTheirScreens() {
        DebugPreference.setDeveloperMode(true);
        Activity menu = Robolectric.buildActivity(DevMainActivity.class).setup().get();
        ListView list = menu.findViewById(R.id.settingListView);
        List<String> opened = new ArrayList<>();
        // Indexes pair by position with the expected list below: row 0 opens HiddenConfigActivity,
        // row 1 opens IntroActivity, and so on up to row 18, which opens BizPinCheckActivity.
        for (int row : new int[]{0, 1, 2, 10, 11, 12, 13, 16, 17, 18}) {
            clickRow(list, row);
            String started = shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
            // Keeps only the simple class name after the last dot.
            opened.add(started.substring(started.lastIndexOf('.') + 1));
        }
        assertEquals(Arrays.asList("HiddenConfigActivity", "IntroActivity", "FootprintTestActivity", "TaxiFeatureActivity",
                "DevCommonTestActivity", "DevLandingActivity", "InAppBrowserActivity", "ChatMessageActivity",
                "DevApiTestActivity", "BizPinCheckActivity"), opened);
        // Row 1 leads to IntroActivity, the restart, and developer mode reads off afterwards.
        assertFalse(DebugPreference.isDeveloperMode()); // the hide entry turned it off before the restart
    }

    @Test
    public void callTesterSwitchTogglesTheTesterPreference() {
        TaxiFeatureActivity screen = Robolectric.buildActivity(TaxiFeatureActivity.class).setup().get();
        TextView toggle = screen.findViewById(R.id.toggle_tester);
        // The clock moves a second before each click, so the throttle does not drop the second
        // one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        toggle.performClick();
        assertTrue(AppParameterPreference.isCallTester());
        // The first click turns the tester preference on and changes the toggle's label to the
        // expected text.
        assertEquals("\ud14c\uc2a4\ud130", toggle.getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        toggle.performClick();
        assertFalse(AppParameterPreference.isCallTester());
    }

    @Test
    public void apiTestCallShowsTheBackendsAnswer() throws Exception {
        signIn("01012120011");
        // Seeds the backend account with place 7 named "office-7", so the API test's answer has a
        // known name to find.
        server.state.accountsByMdn.get("01012120011").myPlaces.put(7L, server.json.createObjectNode().put("placeId", 7).put("displayName", "office-7"));
        Activity screen = Robolectric.buildActivity(DevApiTestActivity.class).setup().get();
        // Row 4 asks the backend for my places and shows the answer in a dialog; texts gathers
        // that dialog's texts.
        clickRow(screen.findViewById(R.id.settingListView), 4); // my places
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("office-7"));
    }

    @Test
    public void apiTestAddsTheSamplePlace() throws Exception {
        signIn("01012120012");
        Activity screen = Robolectric.buildActivity(DevApiTestActivity.class).setup().get();
        // Row 5 posts a sample place; the backend's place map becoming non-empty shows the post
        // arrived.
        clickRow(screen.findViewById(R.id.settingListView), 5); // add my place
        waitFor(() -> !server.state.accountsByMdn.get("01012120012").myPlaces.isEmpty());
    }

    @Test
    public void toolScreensRunTheirActions() {
        DebugPreference.setAppDebug(true);
        DebugPreference.setDevToast(true);
        Activity common = Robolectric.buildActivity(DevCommonTestActivity.class).setup().get();
        // Row 2 shows the marketing popup as a dialog.
        clickRow(common.findViewById(R.id.settingListView), 2); // marketing popup
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickRow(common.findViewById(R.id.settingListView), 3); // marketing popup data
        // Idling runs the posted work, so the toast for the added marketing data is shown before
        // its text is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("\ub9c8\ucf00\ud305 DB \ucd94\uac00 \uc131\uacf5", ShadowToast.getTextOfLatestToast());

        Activity landing = Robolectric.buildActivity(DevLandingActivity.class).setup().get();
        // The landing screen's rows 0 and 1 start TIdConnectActivity and TermsAgreeActivity,
        // respectively.
        clickRow(landing.findViewById(R.id.settingListView), 0);
        assertEquals(TIdConnectActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        clickRow(landing.findViewById(R.id.settingListView), 1);
        assertEquals(TermsAgreeActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());

        // DevUITestActivity inflates the layout named by the "layoutId" extra; given
        // activity_taxi_feature, that layout's toggle_tester view must exist.
        Intent layout = new Intent(RuntimeEnvironment.getApplication(), DevUITestActivity.class).putExtra("layoutId", R.layout.activity_taxi_feature);
        assertNotNull(Robolectric.buildActivity(DevUITestActivity.class, layout).setup().get().findViewById(R.id.toggle_tester));
    }

    @Test
    public void exportDbCommandWritesTheDatabaseToAFile() throws Exception {
        MobilityDatabaseHelper.recreateInstance(); // the helper of an earlier test's app outlives it in this JVM
        MobilityDatabaseHelper.getInstance().getWritableDatabase(); // the app's database, as any stored row opens it
        Intent export = new Intent(Intent.ACTION_VIEW, Uri.parse("tmaptaxi://command/exportdb"));
        // startCommand passes flags 0 and start id 1; the URI's path, exportdb, selects the
        // export.
        Robolectric.buildService(DevelopmentCommandService.class, export).create().startCommand(0, 1);
        // The export's target is TMapPassenger.db in the app's external files path.
        File file = new File(ReleaseManager.SDCARD_PATH.externalFilesPath, "TMapPassenger.db");
        // The file is polled until it has content, since the export finishes after startCommand
        // returns.
        waitFor(() -> file.length() > 0);
    }

    @Test
    public void commandServiceStopsItselfWhenTheCommandHasRun() throws Exception {
        MobilityDatabaseHelper.recreateInstance(); // the helper of an earlier test's app outlives it in this JVM
        MobilityDatabaseHelper.getInstance().getWritableDatabase();
        Intent export = new Intent(Intent.ACTION_VIEW, Uri.parse("tmaptaxi://command/exportdb"));
        DevelopmentCommandService service = Robolectric.buildService(DevelopmentCommandService.class, export).create().startCommand(0, 1).get();
        File file = new File(ReleaseManager.SDCARD_PATH.externalFilesPath, "TMapPassenger.db");
        waitFor(() -> file.length() > 0);
        waitFor(() -> shadowOf(service).isStoppedBySelf()); // and with it the foreground notification
        // The service stops itself with the start id 1 that startCommand passed.
        assertEquals(1, shadowOf(service).getStopSelfId());
    }

    @Test
    public void dbExportRowExportsAgainAfterTheFirstExportFinished() throws Exception {
        MobilityDatabaseHelper.recreateInstance(); // the helper of an earlier test's app outlives it in this JVM
        MobilityDatabaseHelper.getInstance().getWritableDatabase(); // the app's database, as any stored row opens it
        Activity menu = Robolectric.buildActivity(DevMainActivity.class).setup().get();
        File file = new File(ReleaseManager.SDCARD_PATH.externalFilesPath, "TMapPassenger.db");
        ListView list = menu.findViewById(R.id.settingListView);
        // Scrolling to position 7 lets the list draw the export row, so control can find it among
        // the drawn views.
        list.setSelection(7); // scrolled to the export row, as a user does
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the rows' throttle drops taps in the first 500 ms
        // control finds the drawn view with the given escaped label inside the list.
        press(control(list, "DB \ucd94\ucd9c"));
        // Waits for the completion toast's text; then the file is checked, deleted, and the toast
        // reset, so the second export is observed on its own.
        waitFor(() -> "DB Export \uc644\ub8cc".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(file.length() > 0);
        assertTrue(file.delete());
        ShadowToast.reset();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        press(control(list, "DB \ucd94\ucd9c"));
        // A second press after the first export finished writes the file again.
        waitFor(() -> file.length() > 0);
    }

    /** Taps a row as the list draws it; the rows' click throttle drops taps in the first 500 ms of uptime. */
    private static void clickRow(ListView list, int row) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // getView with a null convert view builds a fresh row, so a row that is off screen can
        // still be clicked without scrolling.
        list.getAdapter().getView(row, null, list).findViewById(R.id.itemLayout).performClick();
    }

    /**
     * Concatenates the text of every TextView in the tree depth-first, with no separator; e.g.
     * children "a" and "b" give "ab".
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
