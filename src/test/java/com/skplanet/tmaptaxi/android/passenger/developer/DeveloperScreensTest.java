/*
 * Three developer checks. Pressing HiddenConfigActivity's debug switch turns on app debug in
 * DebugPreference. FootprintTestActivity's print button sends the memo, which shows up in the
 * backend's logs. DevelopmentCommandService, started with the clean command URI, removes a saved
 * PrefsManager value. The two asynchronous checks poll with waitFor until the effect shows.
 */
package com.skplanet.tmaptaxi.android.passenger.developer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.os.Looper;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.service.DevelopmentCommandService;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.view.FootprintTestActivity;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.view.HiddenConfigActivity;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.DebugPreference;
import com.skt.tts.commonlib.prefs.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Developer screens: the hidden config switches, the footprint post and the clean command. */
public class DeveloperScreensTest extends BackendTestBase {

    @Test
    public void hiddenConfigSwitchWritesTheDebugPreference() {
        HiddenConfigActivity screen = Robolectric.buildActivity(HiddenConfigActivity.class).setup().get();
        // The looper is idled so the screen's posted setup runs before the switch is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        press(screen.findViewById(R.id.debug_enable));
        assertTrue(DebugPreference.isAppDebug());
    }

    @Test
    public void footprintPostsTheMemo() throws Exception {
        signIn("01012120003");
        FootprintTestActivity screen = Robolectric.buildActivity(FootprintTestActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.memo)).setText("memo-1");
        screen.findViewById(R.id.print).performClick();
        // The memo counts as sent once the backend's stored logs contain its text.
        waitFor(() -> server.state.logs.toString().contains("memo-1"));
    }

    @Test
    public void cleanCommandClearsThePreferences() throws Exception {
        // A marker value; reading null with a null default afterwards shows the clean command
        // removed it.
        PrefsManager.getInstance().saveString("dev-test", "kept?");
        Intent clean = new Intent(Intent.ACTION_VIEW, Uri.parse("tmaptaxi://command/clean"));
        Robolectric.buildService(DevelopmentCommandService.class, clean).create().startCommand(0, 1);
        waitFor(() -> PrefsManager.getInstance().getString("dev-test", null) == null);
    }
}
