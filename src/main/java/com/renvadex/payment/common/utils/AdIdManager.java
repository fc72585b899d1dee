/*
 * Resolves one device identifier per process and hands it to callers through a callback. The first
 * fetch asks Google Play services for the advertising ID on a new thread. If that yields nothing,
 * it falls back to a UUID kept in payment preferences, creating and saving one when none is
 * stored. Once a fetch finishes, the result sits in static fields, and later fetches answer at
 * once on the calling thread.
 */
package com.renvadex.payment.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.renvadex.payment.common.prefs.PaymentPreferences;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

/**
 * 디바이스 id 매니저
 */
public class AdIdManager {
    public interface AdIdListener {
        void onAdId(String idValue);
    }

    static volatile boolean adIdLoaded = false;
    static volatile String adId;

    /**
     * Returns null until a fetch has stored a value; it does not start a fetch itself.
     */
    public static String getAdId() {
        return adId;
    }

    public static synchronized void fetchAdId(final Context context, final AdIdListener listener) {
        if (adIdLoaded) {
            if (listener != null) {
                listener.onAdId(adId);
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        adId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                        SkpayLog.logWarn("adId : " + adId);
                    } catch (IOException e) {
                        // Unrecoverable error connecting to Google Play services (e.g., the old version of the service doesn't support getting AdvertisingId).
                        SkpayLog.logDebugException(e.getLocalizedMessage(), e);
                    } catch (GooglePlayServicesNotAvailableException e) {
                        SkpayLog.logDebugException(e.getLocalizedMessage(), e);
                    } catch (GooglePlayServicesRepairableException e) {
                        SkpayLog.logDebugException(e.getLocalizedMessage(), e);
                    } catch (NullPointerException e) {
                        SkpayLog.logDebugException(e.getLocalizedMessage(), e);
                    }

                    // Also covers the case where Play services returned a null or empty ID without
                    // throwing.
                    if (TextUtils.isEmpty(adId)) {
                        // 광고 ID를 얻지 못했고 저장된 ID도 없으면 임의의 ID를 생성해서 저장한다.
                        synchronized (AdIdManager.class) {
                            PaymentPreferences preferences = PaymentPreferences.getInstance(context);
                            if (TextUtils.isEmpty(preferences.getUuid())) {
                                // This local shadows the static field, which is why the field is
                                // assigned through the class name below.
                                String adId = UUID.randomUUID().toString();
                                preferences.setUuid(adId);
                                AdIdManager.adId = adId;
                            } else {
                                AdIdManager.adId = preferences.getUuid();
                            }
                        }
                    }

                    if (listener != null) {
                        listener.onAdId(adId);
                    }

                    // The flag is set only after the callback runs, so a fetchAdId call made from
                    // inside that callback starts another fetch instead of using the cache.
                    adIdLoaded = true;
                }
            }).start();
        }
    }
}
