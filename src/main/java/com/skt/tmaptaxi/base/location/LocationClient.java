/*
 * Wraps the fused location provider to send device positions to one listener and to a shared
 * cache. start stores the listener, asks a helper for the last known location and then checks the
 * device's location settings. Periodic updates are registered only when that check succeeds, using
 * a lazily built callback that passes each result's last location to notifyLocation. The provider,
 * settings client, request config and callback are each built lazily once and shared, so
 * removeLocationUpdates unregisters the same callback that was registered.
 */
package com.skt.tmaptaxi.base.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.skt.tmaptaxi.base.TaxiBaseApplication;
import com.skt.tmaptaxi.base.analytics.firebase.CrashReporter;
import com.skt.tmaptaxi.base.util.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationClient {
    public static final LocationClient.Companion companion = new LocationClient.Companion();
    /**
     * Holds one listener at a time: start replaces it and clearListener drops it. Registered
     * updates keep running after clearListener and still feed the cache.
     */
    private LocationListener listener;
    private final Lazy fusedClient;
    private final Lazy locationCallback;
    private final Lazy settingsClient;
    private final Lazy settingsRequestBuilder;

    public LocationClient() {
        this.fusedClient = LazyKt.lazy(FusedClientFactory.INSTANCE);
        this.settingsClient = LazyKt.lazy(SettingsClientFactory.INSTANCE);
        this.settingsRequestBuilder = LazyKt.lazy(LocationSettingsBuilderFactory.INSTANCE);
        // Uses a new inner factory rather than a shared INSTANCE, because the callback it builds
        // must reach this LocationClient to call notifyLocation.
        this.locationCallback = LazyKt.lazy(new LocationClient.locationCallbackFactory());
    }

    /**
     * Calling start again reruns the settings check and registers again with the same callback
     * object.
     */
    public final void start( final LocationListener listener) {
        this.listener = listener;
        // The last-location request is handed a DefaultLocationListener, not the listener passed
        // to start.
        this.initLocation();
        this.requestLocationUpdates();
    }

    public final void clearListener() {
        this.listener = null;
    }

    private final void notifyLocation( Location location) {
        Logger.logDebug("LocationClient", "New location: " + location);
        LocationListener current = this.listener;
        if (current != null) {
            current.onLocationChanged(location);
        }

        // The cache is updated even when no listener is set.
        DeviceLocationCache.INSTANCE.addLocation(location);
    }

    private final void initLocation() {
        LocationClientHelper.requestLastLocation(TaxiBaseApplication.Companion.requireInstance(), new DefaultLocationListener());
    }

    public final void requestLocationUpdates() {
        Logger.logDebug("LocationClient", "requestLocationUpdates");

        try {
            // Location updates are requested only once the device settings check succeeds
            this.getSettingsClient().checkLocationSettings(this.getSettingsRequestBuilder().getSettingsRequest()).addOnSuccessListener(new OnSuccessListener() {
                @Override
                public void onSuccess(Object response) {
                    this.requestUpdates((LocationSettingsResponse)response);
                }

                public final void requestUpdates( LocationSettingsResponse locationSettingsResponse) {
                    // Looper.myLooper() is the looper of the thread running this success listener,
                    // so location results are delivered on that thread.
                    LocationClient.this.getFusedClient().requestLocationUpdates(LocationClient.this.getSettingsRequestBuilder().getLocationRequest(), LocationClient.this.getLocationCallback(), Looper.myLooper());
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public final void onFailure( Exception exception) {
                    Intrinsics.checkParameterIsNotNull(exception, "exception");
                    // Only an ApiException carries a status code; for any other exception the
                    // logged code is null.
                    com.google.android.gms.common.api.ApiException apiError = exception instanceof com.google.android.gms.common.api.ApiException ? (com.google.android.gms.common.api.ApiException)exception : null;
                    Integer errorCode = apiError != null ? apiError.getStatusCode() : null;
                    LocationListener current = LocationClient.this.listener;
                    if (current != null) {
                        current.onLocationFailed();
                    }

                    Logger.logObject("LocationClient", "check LocationSettings  error code : " + errorCode);
                }
            });
            // Runs right after the check is started, without waiting for its success or failure.
            LocationListener current = this.listener;
            if (current != null) {
                current.onLocationCleared();
            }
        } catch (SecurityException e) {
            Throwable error = e;
            Logger.logException("LocationClient", error);
            this.reportError(error, "requestLocationUpdates");
        }

    }

    public final void removeLocationUpdates() {
        Logger.logDebug("LocationClient", "removeLocationUpdates");

        try {
            // Must pass the same callback object used by requestLocationUpdates, which the lazy
            // field ensures. Calling this before any request creates the callback only to remove
            // it.
            this.getFusedClient().removeLocationUpdates(this.getLocationCallback());
        } catch (SecurityException e) {
            Throwable error = e;
            Logger.logException("LocationClient", error);
            this.reportError(error, "removeLocationUpdates");
        }

    }

    private final void reportError( Throwable throwable,  String message) {
        // Tags the event with the category location and uses the calling method's name as the
        // message.
        CrashReporter.NonFatalEvent nonFatalEvent = (new CrashReporter.NonFatalEvent.NonFatalBuilderImpl(throwable))
                .setCategory("location")
                .setMessage(message)
                .build();
        CrashReporter.instance.recordNonFatal(nonFatalEvent);
    }

    private final FusedLocationProviderClient getFusedClient() {
        return (FusedLocationProviderClient)this.fusedClient.getValue();
    }

    private final SettingsClient getSettingsClient() {
        return (SettingsClient)this.settingsClient.getValue();
    }

    private final LocationRequestConfig getSettingsRequestBuilder() {
        return (LocationRequestConfig)this.settingsRequestBuilder.getValue();
    }

    private final LocationCallback getLocationCallback() {
        return (LocationCallback)this.locationCallback.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

    }

    private final class locationCallbackFactory extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return this.create();
        }

        public final LocationCallback  create() {
            return new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    Intrinsics.checkParameterIsNotNull(locationResult, "locationResult");
                    super.onLocationResult(locationResult);
                    Location location = locationResult.getLastLocation();
                    // Throws if the result has no last location, so notifyLocation never receives
                    // null.
                    Intrinsics.checkExpressionValueIsNotNull(location, "locationResult.lastLocation");
                    LocationClient.this.notifyLocation(location);
                }
            };
        }

        locationCallbackFactory() {
            super(0);
        }
    }
}
