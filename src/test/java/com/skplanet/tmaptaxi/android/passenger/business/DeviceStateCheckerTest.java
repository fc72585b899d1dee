/*
 * With airplane mode switched on in the global settings, the device check must report airplane
 * mode whatever the other checks would give.
 */
package com.skplanet.tmaptaxi.android.passenger.business;

import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DeviceStateCheckerTest extends BackendTestBase {
    @Test
    public void airplaneModeWinsOverTheOtherChecks() {
        // For this setting, 1 means on.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);

        assertEquals(DeviceStateChecker.DEVICE_STATE_AIRPLANE_MODE, DeviceStateChecker.checkDeviceState());
    }
}
