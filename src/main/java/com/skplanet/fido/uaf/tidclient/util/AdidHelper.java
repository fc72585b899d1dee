package com.skplanet.fido.uaf.tidclient.util;

import android.content.Context;

import com.renvadex.payment.common.utils.AdIdManager;

/**
 * The FIDO client's name for the advertising-ID fetch; the payment agent's AdIdManager does the
 * work (and makes a device ID when Play services give none).
 */
public class AdidHelper {
    /**
     * Application ID sent with the device info.
     */
    public static String appId;

    public interface AdidCallback {
        void onAdid(String deviceId);
    }

    public static void fetchAdid(Context context, final AdidCallback callback) {
        AdIdManager.fetchAdId(context, new AdIdManager.AdIdListener() {
            @Override
            public void onAdId(String idValue) {
                callback.onAdid(idValue);
            }
        });
    }
}
