/*
 * Starts TaxiBaseApplication under Robolectric and checks that it is the BaseApplication instance.
 * The notification settings in SettingPreference must default to false and persist once set, and
 * PrefsManager's remove and clearAll must reach those same settings.
 */
package com.skt.tts.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.skplanet.tmaptaxi.android.passenger.repository.preference.SettingPreference;
import com.skt.tmaptaxi.base.TaxiBaseApplication;
import com.skt.tts.commonlib.app.BaseApplication;
import com.skt.tts.commonlib.prefs.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaxiBaseApplication.class)
public class PrefsManagerTest {

    @Test
    public void baseApplicationStartsAndSettingsPersistUntilCleared() {
        assertSame(BaseApplication.getInstance(), TaxiBaseApplication.Companion.requireInstance());

        assertFalse(SettingPreference.isNotificationPush());
        assertTrue(SettingPreference.setNotificationPush(true));
        assertTrue(SettingPreference.dismissNotificationLater());
        assertTrue(SettingPreference.isNotificationPush());
        assertTrue(SettingPreference.isNotificationLater());

        PrefsManager prefs = PrefsManager.getInstance();
        prefs.saveString("APP_UPDATE_CONTROL_CODE", "FORCE");
        // Removing this key makes isNotificationPush read false again, which shows
        // SettingPreference reads it through PrefsManager's storage.
        prefs.remove("NOTIFICATION_SETTING_PUSH");
        assertFalse(SettingPreference.isNotificationPush());
        // clearAll drops every key, including the later flag and the update code saved above,
        // which then falls back to the given default "".
        prefs.clearAll();
        assertFalse(SettingPreference.isNotificationLater());
        assertEquals("", prefs.getString("APP_UPDATE_CONTROL_CODE", ""));
    }
}
