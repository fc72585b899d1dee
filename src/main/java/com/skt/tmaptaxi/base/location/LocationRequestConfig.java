/*
 * Builds, for each instance, a high-accuracy LocationRequest with a one-second update interval and
 * a LocationSettingsRequest made from that same request. A settings check therefore covers exactly
 * the updates that will be requested. The getters return the stored objects, not copies.
 */
package com.skt.tmaptaxi.base.location;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

public final class LocationRequestConfig {

    public static final Companion Companion = new Companion();

    private final LocationRequest locationRequest;
    private final LocationSettingsRequest settingsRequest;

    public LocationRequestConfig() {
        LocationRequest request = new LocationRequest();
        // The desired rate and the fastest accepted rate are both once per second.
        request.setInterval(1000L);
        request.setFastestInterval(1000L);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest = request;
        settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build();
    }

    public final LocationRequest getLocationRequest() {
        return locationRequest;
    }

    public final LocationSettingsRequest getSettingsRequest() {
        return settingsRequest;
    }

    public static final class Companion {

        private Companion() {}
    }
}
