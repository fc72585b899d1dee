/*
 * Classifies the device's connectivity into one of four int codes by checking airplane mode, then
 * SIM presence, then network connection, and returning the code for the first problem found.
 */
package com.skplanet.tmaptaxi.android.passenger.business;

import com.skt.tts.commonlib.util.NetworkStateUtils;

public class DeviceStateChecker {

    /**
     * The order decides the result when several conditions hold: a device in airplane mode with no
     * SIM still reports DEVICE_STATE_AIRPLANE_MODE.
     */
    public static int checkDeviceState() {
        if (NetworkStateUtils.isAirplaneModeOn()) {
            return DEVICE_STATE_AIRPLANE_MODE;
        }

        if (!NetworkStateUtils.hasSimCard()) {
            return DEVICE_STATE_NO_SIM;
        }

        if (!NetworkStateUtils.isConnected()) {
            return DEVICE_STATE_NOT_CONNECTED;
        }

        return DEVICE_STATE_NORMAL;
    }

    public static final int DEVICE_STATE_NORMAL = 0;
    public static final int DEVICE_STATE_AIRPLANE_MODE = 1;
    public static final int DEVICE_STATE_NO_SIM = 2;
    public static final int DEVICE_STATE_NOT_CONNECTED = 3;

    public @interface DeviceState {

    }
}
