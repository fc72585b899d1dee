package com.skplanet.tmaptaxi.android.passenger.ui.popup;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;

/**
 * The app's toast helper. Toasts are posted to the main looper, so callers on network threads may
 * use it too. Companion holds the Kotlin-style forms (default-argument bridges) that some callers use.
 */
public final class TtsToast {
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    private TtsToast() {
    }

    /** A developer toast: shown only while the debug option DEV_TOAST is on. */
    public static void showIfEnabled(String text) {
        if (StatusRepository.isDevToastEnabled()) {
            showText(text);
        }
    }

    public static void showDebug(String text) {
        showIfEnabled(text);
    }

    public static void showResId(int resId) {
        showResId(resId, Toast.LENGTH_SHORT);
    }

    public static void showResId(int resId, int duration) {
        showText(TaxiPassengerApplication.getAppInstance().getString(resId), duration);
    }

    public static void show(int resId) {
        showResId(resId);
    }

    public static void show(String text) {
        showText(text);
    }

    public static void showText(String text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showText(final String text, final int duration) {
        if (text == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(TaxiPassengerApplication.getAppInstance(), text, duration).show());
    }

    public static final class Companion {
        private Companion() {
        }

        public void setMessage(String text) {
            TtsToast.showText(text);
        }

        /** showResId(resId, duration = LENGTH_SHORT) with Kotlin's default-argument mask. */
        public static void showResId(Companion companion, int resId, int duration, int mask, Object marker) {
            TtsToast.showResId(resId, (mask & 2) != 0 ? Toast.LENGTH_SHORT : duration);
        }

        public static void showResId$default(Companion companion, int resId, int duration, int mask, Object marker) {
            showResId(companion, resId, duration, mask, marker);
        }

        public static void showText(Companion companion, String text, int duration, int mask, Object marker) {
            TtsToast.showText(text, (mask & 2) != 0 ? Toast.LENGTH_SHORT : duration);
        }
    }
}
