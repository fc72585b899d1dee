/*
 * Wraps Google Play services location calls behind static entry points on a singleton.
 * requestLastLocation reads the fused provider's last known fix, forwards it to a LocationListener
 * and records it in DeviceLocationCache. ensureLocationSettings checks whether device settings
 * allow a high-accuracy request and, when a provider is off, starts the system dialog whose result
 * returns to the activity under the caller's request code. Failures on both paths are logged and
 * sent to CrashReporter as non-fatal events tagged with the calling action.
 */
package com.skt.tmaptaxi.base.location;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import com.skt.tmaptaxi.base.TaxiBaseApplication;
import com.skt.tmaptaxi.base.analytics.firebase.CrashReporter;
import com.skt.tmaptaxi.base.util.Logger;

import java.lang.ref.WeakReference;

public final class LocationClientHelper {

    public static final LocationClientHelper INSTANCE = new LocationClientHelper();

    private static final String TAG = "LocationClientHelper";

    private LocationClientHelper() {}

    public static final void requestLastLocation(Context context) {
        if (context != null) {
            // The listener ignores every callback, so this overload is useful only for its side
            // effect of caching a successful fix.
            requestLastLocation(context, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                }

                @Override
                public void onLocationFailed() {
                }

                @Override
                public void onLocationCleared() {
                }
            });
        }
    }

    /**
     * Asks the fused provider for its last known fix. The listener is called when the task
     * completes, not inline, except that a missing location permission fails it inline. A
     * successful task with a null location gives no callback at all, so
     * callers must not wait on one. A null context does nothing.
     */
    public static final void requestLastLocation(Context context, LocationListener listener) {
        if (context != null) {
            FusedLocationProviderClient client =
                    LocationServices.getFusedLocationProviderClient(context.getApplicationContext());
            try {
                client.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(Task<Location> task) {
                        if (task.isSuccessful()) {
                            Location location = task.getResult();
                            if (location != null) {
                                // The listener runs before the fix is cached, so a listener that
                                // reads DeviceLocationCache at this point does not yet see this
                                // fix.
                                listener.onLocationChanged(location);
                                DeviceLocationCache.INSTANCE.addLocation(location);
                            }
                        } else {
                            // The listener is told first; logging and reporting follow. Reporting
                            // is skipped when the task carries no exception.
                            listener.onLocationFailed();
                            Logger.logException(TAG, task.getException());
                            Exception error = task.getException();
                            if (error != null) {
                                INSTANCE.reportError(error, "getLastLocation");
                            }
                        }
                    }
                });
            } catch (SecurityException e) {
                // This is the same failure path as a failed task, but it runs on the calling
                // thread before this method returns.
                listener.onLocationFailed();
                Logger.logException(TAG, e);
                INSTANCE.reportError(e, "getLastLocation");
            }
        }
    }

    public static final void ensureLocationSettings(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        SettingsClient client = LocationServices.getSettingsClient(activity);
        LocationSettingsRequest settings = INSTANCE.buildSettingsRequest();
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        // Only failures are handled, so nothing happens when the settings already allow the
        // request. Passing the activity scopes the listener to it, so Play services removes the
        // listener when the activity stops.
        client.checkLocationSettings(settings).addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                ApiException apiException =
                        exception instanceof ApiException ? (ApiException) exception : null;
                Integer statusCode = apiException != null ? apiException.getStatusCode() : null;

                // Every failure is reported before its status code is examined, including failures
                // that are then resolved.
                INSTANCE.reportError(exception, "ensureLocationSettings");
                Activity currentActivity = activityRef.get();
                if (currentActivity != null) {
                    if (statusCode != null
                            && statusCode.intValue() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            Object systemService = ((Context) TaxiBaseApplication.Companion.requireInstance())
                                    .getSystemService(Context.LOCATION_SERVICE);
                            LocationManager manager = systemService instanceof LocationManager
                                    ? (LocationManager) systemService : null;
                            if (manager != null) {
                                // Location counts as enabled only when both the GPS and the
                                // network provider are on. Example: GPS on with network off gives
                                // false, so the dialog is shown; both on skips the dialog even
                                // though resolution was required.
                                boolean isLocationEnabled =
                                        manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                                && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                                // Only ask for a resolution when a provider is switched off
                                if (!isLocationEnabled) {
                                    // Reached only for RESOLUTION_REQUIRED failures, which the
                                    // cast assumes are ResolvableApiException instances.
                                    INSTANCE.startResolution(
                                            currentActivity,
                                            requestCode,
                                            (ResolvableApiException) exception);
                                }
                            }
                        } catch (IntentSender.SendIntentException e) {
                            // A failed launch of the dialog is only logged at debug level and is
                            // not reported a second time.
                            Logger.logDebug(
                                    TAG,
                                    "RESOLUTION_REQUIRED : " + e.getMessage());
                        }
                    } else if (statusCode != null
                            && statusCode.intValue() == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                        // Settings that cannot be changed from a dialog are only logged. Any other
                        // status code gets no handling beyond the report above.
                        Logger.logDebug(
                                TAG,
                                "impossible to fix :: " + exception.getMessage());
                    }
                }
            }
        });
    }

    private final LocationSettingsRequest buildSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        // No interval is set here; the request only describes the accuracy the device settings
        // must allow.
        LocationRequest request = new LocationRequest();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        builder.addLocationRequest(request);
        return builder.build();
    }

    private final void startResolution(Activity activity, int requestCode, ResolvableApiException exception)
            throws IntentSender.SendIntentException {
        // Shows the system dialog. The outcome arrives in the activity's onActivityResult with
        // requestCode.
        exception.startResolutionForResult(activity, requestCode);
    }

    private final void reportError(Throwable error, String action) {
        // Category "location" groups these events, and the message carries the action name, such
        // as "getLastLocation".
        CrashReporter.NonFatalEvent event = new CrashReporter.NonFatalEvent.NonFatalBuilderImpl(error)
                .setCategory("location")
                .setMessage(action)
                .build();
        CrashReporter.instance.recordNonFatal(event);
    }
}
