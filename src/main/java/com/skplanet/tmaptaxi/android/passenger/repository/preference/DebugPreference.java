/*
 * Holds developer and debug switches in a dedicated private SharedPreferences file named
 * debug_pref, apart from the PrefsManager storage the other preference classes use. Each getter
 * opens that file through the application instance and reads with a default: false for flags,
 * "real" for the two config types. Each setter goes through commitBoolean or commitString, which
 * write synchronously.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;

/**
 * Debug용 정보 Master switch 모드
 */
public class DebugPreference {

    // ----------------------------------------------------------------------------------------------------------------------------------
    // 정보 저장
    //

    private static SharedPreferences preferences() {
        // Looked up on every call rather than cached. MODE_PRIVATE keeps the file to this app.
        return TaxiPassengerApplication.getAppInstance().getSharedPreferences("debug_pref", Context.MODE_PRIVATE);
    }

    public static boolean isDeveloperMode() {
        return preferences().getBoolean("DEVELOPER_MODE", false);
    }

    public static void setDeveloperMode(boolean isDeveloperMode) {
        commitBoolean("DEVELOPER_MODE", isDeveloperMode);
    }

    public static boolean isAppDebug() {
        return preferences().getBoolean("APP_DEBUG", false);
    }

    public static void setAppDebug(boolean appDebug) {
        commitBoolean("APP_DEBUG", appDebug);
    }

    public static boolean isLogEx() {
        return preferences().getBoolean("LOG_EX", false);
    }

    public static void setLogEx(boolean logEx) {
        commitBoolean("LOG_EX", logEx);
    }

    public static boolean isDevToast() {
        return preferences().getBoolean("DEV_TOAST", false);
    }

    public static void setDevToast(boolean devToast) {
        commitBoolean("DEV_TOAST", devToast);
    }

    public static boolean isWebDebug() {
        return preferences().getBoolean("WEB_DEBUG", false);
    }

    public static void setWebDebug(boolean webDebug) {
        commitBoolean("WEB_DEBUG", webDebug);
    }

    public static String getApiConfigType() {
        // Returns "real" when no config was chosen; any string the setter is given is stored
        // unchecked.
        return preferences().getString("API_CONFIG_TYPE", "real");
    }

    public static void setApiConfigType(String config) {
        commitString("API_CONFIG_TYPE", config);
    }

    public static String getWebConfigType() {
        return preferences().getString("WEB_CONFIG_TYPE", "real");
    }

    public static void setWebConfigType(String config) {
        commitString("WEB_CONFIG_TYPE", config);
    }

    private static boolean commitBoolean(String name, boolean value) {
        // commit writes synchronously and returns whether it succeeded, but the public setters
        // discard that result.
        return preferences().edit().putBoolean(name, value).commit();
    }

    private static boolean commitString(String name, String value) {
        return preferences().edit().putString(name, value).commit();
    }
}
