/*
 * Stores the notification settings through the PrefsManager singleton, each a boolean that
 * defaults to false. Unlike the other preference classes, the setters return saveBoolean's boolean
 * result to the caller.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.preference;

import com.skt.tts.commonlib.prefs.PrefsManager;

public class SettingPreference {

    // ----------------------------------------------------------------------------------------------------------------------------------
    // 정보 저장
    //

    public static boolean isNotificationSettingState() {
        return PrefsManager.getInstance().getBoolean("NOTIFICATION_SETTING_STATE", false);
    }

    public static boolean setNotificationSettingState(boolean newState) {
        return PrefsManager.getInstance().saveBoolean("NOTIFICATION_SETTING_STATE", newState);
    }

    public static boolean isNotificationPush() {
        return PrefsManager.getInstance().getBoolean("NOTIFICATION_SETTING_PUSH", false);
    }

    public static boolean setNotificationPush(boolean newState) {
        return PrefsManager.getInstance().saveBoolean("NOTIFICATION_SETTING_PUSH", newState);
    }


    public static boolean isNotificationSms() {
        return PrefsManager.getInstance().getBoolean("NOTIFICATION_SETTING_SMS", false);
    }

    public static boolean setNotificationSms(boolean newState) {
        return PrefsManager.getInstance().saveBoolean("NOTIFICATION_SETTING_SMS", newState);
    }


    public static boolean isNotificationLater() {
        return PrefsManager.getInstance().getBoolean("NOTIFICATION_SETTING_LATER", false);
    }

    /**
     * Saves true only. This class has no method that sets the later flag back to false, so
     * isNotificationLater reports true from then on unless other code writes the key.
     */
    public static boolean dismissNotificationLater() {
        return PrefsManager.getInstance().saveBoolean("NOTIFICATION_SETTING_LATER", true);
    }

}
