package com.skt.uid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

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
        assertTrue(uid, uid.matches("[0-9a-f-]{18}-v2-[0-9a-f-]{36}"));
        assertTrue(new File(UidGenerator.configDir, "uid.cfg").isFile());
        assertEquals(uid, UidGenerator.getUid(context));
    }
}
