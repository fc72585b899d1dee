/*
 * Reads the installed app's version name and code from the package manager, using the application
 * instance as context and querying again on every call.
 */
package com.skt.tts.commonlib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.skt.tts.commonlib.app.BaseApplication;

/**
 * The installed app's version name and code.
 */
public final class AppInfo {

    private AppInfo() {
    }

    /**
     * If the package manager cannot find this package, an empty PackageInfo comes back instead of
     * an exception.
     */
    private static PackageInfo packageInfo() {
        Context context = BaseApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    public static String getAppVersion() {
        // Null when the lookup failed.
        return packageInfo().versionName;
    }

    public static int getBuildNumber() {
        // 0 when the lookup failed.
        return packageInfo().versionCode;
    }
}
