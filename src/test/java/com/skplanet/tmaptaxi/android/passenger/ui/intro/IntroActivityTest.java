package com.skplanet.tmaptaxi.android.passenger.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.ProgramStartTest;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.ExternalNavigator;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.PhoneCertificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: the Application's set-up, then the splash routing a new user, a registered one, and a closing service. */
public class IntroActivityTest extends BackendTestBase {

    /** Plays the splash to its end and waits for the screen it opens. */
    private static Intent splashThen() throws InterruptedException {
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
        Intent[] next = new Intent[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next[0] = shadowOf(intro.get()).getNextStartedActivity();
            return next[0] != null || ShadowDialog.getLatestDialog() != null;
        });
        return next[0];
    }

    @Test
    public void applicationSetsUpTheNavigators() {
        assertNotNull(Navigator.getInstance());
        assertNotNull(ExternalNavigator.getInstance());
    }

    @Test
    public void newUserGoesToPhoneSignIn() throws Exception {
        assertEquals(PhoneCertificationActivity.class.getName(), splashThen().getComponent().getClassName());
    }

    /** A registered passenger who granted every permission the app asks for (the phone's too): home. */
    @Test
    public void registeredUserGoesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        signIn("01012345678");
        assertEquals(HomeActivity.class.getName(), splashThen().getComponent().getClassName());
    }

    @Test
    public void closingServiceShowsTheClosingDialog() throws Exception {
        server.state.closing = true; // as the operator closes the service
        server.state.closingMessage = "The service has closed.";
        splashThen();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("The service has closed.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.service_close_message)).getText().toString());
        Dialog closing = ShadowDialog.getLatestDialog();
        ProgramStartTest.show(closing.getWindow().getDecorView(), "service-closing");
        press(control(closing.getWindow().getDecorView(), closing.getContext().getString(R.string.pay_close)));
        assertFalse(closing.isShowing());
    }

    /** The closing dialog's button to the ride app, on a device with neither the ride app nor an app store: the app closes. */
    @Test
    public void closingServiceOnADeviceWithoutAStoreClosesTheApp() throws Exception {
        server.state.closing = true; // as the operator closes the service
        server.state.closingMessage = "The service has closed.";
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app of the device opens the store's link
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog closing = ShadowDialog.getLatestDialog();
        ProgramStartTest.show(closing.getWindow().getDecorView(), "service-closing-no-store");
        press(closing.findViewById(R.id.goto_market));
        assertTrue(intro.get().isFinishing());
    }
}
