package com.skplanet.fido.uaf.tidclient.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Fetches the advertising ID off the main thread and hands it to the callback on the main thread;
 * null when Play services can't give one.
 */
public class AdidHelper {
    /**
     * Application ID sent with the device info.
     */
    public static String appId;

    public interface AdidCallback {
        void onAdid(String deviceId);
    }

    public static void fetchAdid(final Context context, final AdidCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String adid = null;
                try {
                    adid = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                } catch (Exception e) {
                    Logger.debug("advertising id : " + e);
                }
                final String deviceId = adid;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAdid(deviceId);
                    }
                });
            }
        }).start();
    }
}
