package com.skplanet.fido.uaf.tidclient.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The FIDO client's stored settings: the device ID made when no ADID exists, and whether several
 * users' keys may stay registered at once.
 */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("RpClientData", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) instance = new PreferenceHelper(context);
        return instance;
    }

    public String getDeviceId() {
        return prefs.getString("deviceId", "");
    }

    public void setDeviceId(String deviceId) {
        prefs.edit().putString("deviceId", deviceId).apply();
    }

    /**
     * Multi-enable support: keys of other users survive a new registration.
     */
    public boolean isEnabled() {
        return prefs.getBoolean("multiEnable", false);
    }
}
