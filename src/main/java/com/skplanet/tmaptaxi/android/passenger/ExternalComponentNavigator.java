/*
 * Builds platform intents for actions that leave the app and starts them from the navigator's
 * current activity. Most calls go through start, which does nothing when no activity is attached
 * and ignores ActivityNotFoundException when no app can handle the intent. openExternalApp and
 * shareImage instead use the Context or Activity passed in, and createPendingIntent only wraps an
 * intent without starting it.
 */
package com.skplanet.tmaptaxi.android.passenger;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.IExternalNavigator;
import com.skt.tts.commonlib.pattern.BaseNavigator;

import java.io.File;

/**
 * Opens what lies outside the app (dialler, SMS, browser, store, share sheet, system settings) from
 * the activity returned by getActivity().
 */
public class ExternalComponentNavigator extends BaseNavigator implements IExternalNavigator {

    private void start(Intent intent) {
        Activity activity = getActivity();
        // The navigator may have no activity attached; the action is then dropped without notice.
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No app on the device handles it.
        }
    }

    private static Uri telUri(String phoneNumber) {
        // A null number becomes an empty tel: URI that opens the dialler blank; Uri.encode escapes
        // characters such as '#' that would otherwise break the URI.
        return Uri.parse("tel:" + Uri.encode(phoneNumber == null ? "" : phoneNumber));
    }

    @Override
    public void goToMap(String value) {
        // geo:0,0 with a query asks a map app to search for the text; e.g. "Seoul Station" becomes
        // geo:0,0?q=Seoul%20Station.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(value))));
    }

    @Override
    public void goToStore() {
        Activity activity = getActivity();
        // The store link uses this app's own package name, so the activity is needed before start
        // is reached.
        if (activity != null) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        }
    }

    @Override
    public void goToCall() {
        // Opens the dialler with no number filled in.
        start(new Intent(Intent.ACTION_DIAL));
    }

    @Override
    public void goToMessage(String phoneNumber) {
        // SENDTO with an smsto: URI limits the handlers to messaging apps.
        start(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(phoneNumber))));
    }

    @Override
    public void goToCallNumber(String phoneNumber) {
        start(new Intent(Intent.ACTION_DIAL, telUri(phoneNumber)));
    }

    /**
     * A pending dialler intent for the given number, for notification actions.
     */
    @Override
    public PendingIntent createPendingIntent(Context context, int requestCode, String action) {
        // NEW_TASK is needed because the PendingIntent may be fired from outside any activity,
        // e.g. from a notification.
        Intent intent = new Intent(Intent.ACTION_DIAL, telUri(action)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE meets the mutability flag that API 31 and later require for every
        // PendingIntent.
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void openExternalApp(Context context, String packageName) {
        // A package that is not installed or has no launcher entry gives null, and its store page
        // is opened instead.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        try {
            // NEW_TASK because the given context need not be an activity.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
            // Neither the app nor a store is there.
        }
    }

    @Override
    public void openExternalUrl(String urlPath) {
        // A null URL is skipped, since Uri.parse would throw on it.
        if (urlPath != null) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(urlPath)));
        }
    }

    @Override
    public void shareImage(Activity activity, String filePath) {
        // The file is shared as a FileProvider content URI under the app's authority; a file
        // outside the paths that provider declares makes getUriForFile throw
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, ReleaseManager.getFileProviderAuthority(), new File(filePath));
        // The read grant lets the receiving app open the content URI without storage permission.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Started on the activity passed in, not through start; the chooser has no title.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    @Override
    public void shareMessage(String message) {
        // A chooser with no title offers every app that accepts plain text.
        start(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message), null));
    }

    @Override
    public void openAirplaneModeSettings() {
        // Opens the system airplane-mode screen; the app cannot switch the mode itself.
        start(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
    }
}
