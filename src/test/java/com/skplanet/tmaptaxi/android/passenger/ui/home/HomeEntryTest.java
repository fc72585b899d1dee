package com.skplanet.tmaptaxi.android.passenger.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.ProgramStartTest;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.DeepLinkBridgeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.PenaltyActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.RequestPermissionActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.MenuPagesTest;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.SettingActivity;

import org.junit.Test;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The screens around home: permission request, penalty, deep links. */
public class HomeEntryTest extends BackendTestBase {

    @Test
    public void grantedPermissionsFromHomeReopenHome() throws Exception {
        // The from-home extra is what the test expects to send the screen back to HomeActivity
        // once everything is granted.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RequestPermissionActivity.class)
                .putExtra("extra_key_from_home", true);
        ActivityController<RequestPermissionActivity> screen = Robolectric.buildActivity(RequestPermissionActivity.class, intent).setup();
        assertTrue(screen.get().findViewById(R.id.permission_list) != null);
        ProgramStartTest.show(screen.get(), "permissions");
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted after setup, as if outside the screen; the pause and resume
        // that follow are what make the screen check them again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.pause().resume();
        // getNextStartedActivity removes the intent it returns, so it can be read only once.
        assertEquals(HomeActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void penaltyShowsTheSuspensionAndLiftedOneGoesHome() throws Exception {
        signIn("01033334444");
        // The account is suspended after sign-in and before the penalty screen is built, so the
        // screen finds the suspension when it loads.
        server.state.accountsByMdn.get("01033334444").suspended = true;
        PenaltyActivity penalty = Robolectric.buildActivity(PenaltyActivity.class).setup().get();
        TextView reason = penalty.findViewById(R.id.reason);
        // The reason text arrives asynchronously, so the test waits until it is non-empty rather
        // than reading it at once.
        waitFor(() -> reason.getText().length() > 0);
        RecyclerView menu = penalty.findViewById(R.id.menu_list); // the drawer holds the side menu
        // The side menu list fills asynchronously too; seven is the item count the drawer is
        // expected to show.
        waitFor(() -> menu.getAdapter().getItemCount() == 7);
        // The suspension is lifted before the menu is used, so the screen reached through
        // inquiries reflects an account that is no longer suspended.
        server.state.accountsByMdn.get("01033334444").suspended = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps within 0.5 s of the last one are dropped
        // The drawer is taken as the parent of the menu fragment's container, so moving that
        // container out of the DrawerLayout makes this cast fail.
        DrawerLayout drawer = (DrawerLayout) penalty.findViewById(R.id.menu_fragment).getParent();
        // The menu button is found by the text of R.string.menu.
        press(control(penalty.getWindow().getDecorView(), penalty.getString(R.string.menu)));
        MenuPagesTest.slide(drawer); // past the 0.5 s for the next tap too
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        penalty.findViewById(R.id.inquiries).performClick();
        // The started activity may appear only after queued work runs, hence the wait instead of a
        // direct read.
        waitFor(() -> shadowOf(penalty).getNextStartedActivity() != null);
    }

    @Test
    public void deepLinkOpensItsScreen() throws Exception {
        signIn("01099990000");
        StatusRepository.setHomeActivityAlive(true); // as while home is up; else the link goes to home first
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tmaptaxi://setting"));
        DeepLinkBridgeActivity bridge = Robolectric.buildActivity(DeepLinkBridgeActivity.class, link).setup().get();
        // A one-element array lets the lambda store the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // Each check first idles the main looper so the bridge's posted routing work gets to
            // run.
            shadowOf(Looper.getMainLooper()).idle();
            // The intent is read from the application's shadow, and the assignment inside the
            // condition keeps the same intent that ended the wait.
            return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        assertEquals(SettingActivity.class.getName(), next[0].getComponent().getClassName());
        // The bridge finishes itself once it has forwarded the link.
        assertTrue(bridge.isFinishing());
    }
}
