// Stand-in for the ad/attribution SDK (an ad service, not rebuilt): events go to the Android log;
// with no attribution server there is never a deferred deep link.
package com.igaworks.v2.core;

import android.app.Activity;
import android.util.Log;

public final class AdBrixRm {
    private static final String TAG = "AdBrixRm";

    public interface DeferredDeeplinkListener {
        void onReceiveDeferredDeeplink(String urlStr);
    }

    public enum AdBrixEventUploadCountInterval { MIN, NORMAL, MAX }

    public enum AdBrixEventUploadTimeInterval { MIN, NORMAL, MAX }

    private AdBrixRm() {
    }

    public static void setDeferredDeeplinkListener(DeferredDeeplinkListener listener) {
    }

    public static void setEventUploadCountInterval(AdBrixEventUploadCountInterval interval) {
    }

    public static void setEventUploadTimeInterval(AdBrixEventUploadTimeInterval interval) {
    }

    public static void event(String eventName) {
        Log.d(TAG, "event " + eventName);
    }

    public static void deeplinkEvent(Activity activity) {
        Log.d(TAG, "deeplink " + activity.getIntent().getData());
    }
}
