/*
 * Checks UidGenerator.getUid. The uid must be 18 hex-or-dash characters, "-v2-", then 36 more, it
 * must be stored as uid.cfg under configDir, and a second call must return the same value. The
 * second test blanks ANDROID_ID and deletes the stored file first.
 */
package com.skt.uid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UidGeneratorTest {

    @Test
    public void uidIsMadeFromTheAndroidIdOnceAndReadBackFromExternalStorage() {
        Context context = RuntimeEnvironment.getApplication();

        String uid = UidGenerator.getUid(context);
        // The uid is passed as the assertion message, so a mismatch shows the actual value.
        assertTrue(uid, uid.matches("[0-9a-f-]{18}-v2-[0-9a-f-]{36}"));
        assertTrue(new File(UidGenerator.configDir, "uid.cfg").isFile());
        assertEquals(uid, UidGenerator.getUid(context));
    }

    @Test
    public void aDeviceWithoutAnAndroidIdStillGetsAUidThatIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        // An empty ANDROID_ID and a deleted uid.cfg force a fresh uid; the test expects the same
        // format and the same value from a second call.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        new File(UidGenerator.configDir, "uid.cfg").delete();

        String uid = UidGenerator.getUid(context);
        assertTrue(uid, uid.matches("[0-9a-f-]{18}-v2-[0-9a-f-]{36}"));
        assertEquals(uid, UidGenerator.getUid(context));
    }
}
