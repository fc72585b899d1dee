/*
 * Declares the navigation that leaves the app or hands work to the system, such as calls,
 * messages, sharing, external apps, URLs and the airplane-mode settings screen, so callers can
 * reach it through ExternalNavigator.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

public interface IExternalNavigator {
    void goToMap(String value);

    void goToStore();

    void goToCall();

    void goToMessage(String phoneNumber);

    void goToCallNumber(String phoneNumber);

    PendingIntent createPendingIntent(Context context, int requestCode, String action);

    void openExternalApp(Context context, String packageName);

    void openExternalUrl(String urlPath);

    void shareImage(Activity activity, String filePath);

    void shareMessage(String message);

    void openAirplaneModeSettings();
}
