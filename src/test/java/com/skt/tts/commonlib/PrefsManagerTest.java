package com.skt.tts.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.skt.tts.commonlib.app.BaseApplication;
import com.skt.tts.commonlib.prefs.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PrefsManagerTest {

    @Test
    public void savedValuesReadBackUntilRemovedOrCleared() {
        PrefsManager prefs = PrefsManager.getInstance();
        assertTrue(prefs.saveString("APP_UPDATE_CONTROL_CODE", "FORCE"));
        assertTrue(prefs.saveLong("LAST_CALL_ID", 42L));
        assertTrue(prefs.saveBoolean("PUSH", true));
        assertEquals("FORCE", prefs.getString("APP_UPDATE_CONTROL_CODE", ""));
        assertEquals(42L, prefs.getLong("LAST_CALL_ID", 0L));
        assertTrue(prefs.getBoolean("PUSH", false));

        prefs.remove("APP_UPDATE_CONTROL_CODE");
        assertEquals("", prefs.getString("APP_UPDATE_CONTROL_CODE", ""));
        prefs.clearAll();
        assertEquals(0L, prefs.getLong("LAST_CALL_ID", 0L));
    }
}
