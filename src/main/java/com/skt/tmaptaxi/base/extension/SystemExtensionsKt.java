/*
 * Device helpers: a single vibration for a given duration, using VibrationEffect with default
 * amplitude on API 26 and later and the duration-only call on older versions, and the device's
 * total memory read from ActivityManager.MemoryInfo.
 */
package com.skt.tmaptaxi.base.extension;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import kotlin.jvm.internal.Intrinsics;

public final class SystemExtensionsKt {

    public static final void vibrateOneShot(Vibrator vibrator, long milliseconds) {
        Intrinsics.checkParameterIsNotNull(vibrator, "$this$vibrateOneShot");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE);
            vibrator.vibrate(effect);
        } else {
            vibrator.vibrate(milliseconds);
        }

    }

    /**
     * @return total device memory in MB
     */
    public static final long getDeviceTotalMemorySize(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "$this$getDeviceTotalMemorySize");
        android.app.ActivityManager.MemoryInfo mi = new android.app.ActivityManager.MemoryInfo();
        ActivityManager activityManager;
        Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
        if (systemService instanceof ActivityManager) {
            activityManager = (ActivityManager)systemService;
        } else {
            activityManager = null;
        }

        // When the activity service is unavailable, mi is never filled and its unset totalMem is
        // returned after the same division.
        if (activityManager != null) {
            activityManager.getMemoryInfo(mi);
        }

        // Integer division by 1048576 (1024 * 1024) truncates: 3,900,000,000 bytes gives 3719 MB.
        return mi.totalMem / 1048576L;
    }
}
