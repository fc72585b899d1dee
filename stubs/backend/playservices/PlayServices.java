/*
 * Stand-in for Google Play services, the program on a device that the served client libraries
 * (play-services-location, -ads-identifier, -auth-api-phone, -base) call; this host has none.
 * Robolectric shadows of the client members that the app calls, named in robolectric.properties:
 * the services check answers available; the fused location client and the settings client answer
 * from Android's LocationManager, where a device's position is set (Robolectric's
 * ShadowLocationManager.simulateLocation; the passive provider passes on every fix); the
 * advertising id is one random id for the device, kept while the JVM (the device) lives; the SMS
 * retriever starts (no SMS reaches this host).
 */
package playservices;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PlayServices {
    private PlayServices() {
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The device's newest fix from any provider (the passive provider's), or null while location is off. */
    static Location lastLocation() {
        LocationManager manager = locationManager();
        return manager.isLocationEnabled() ? manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) : null;
    }

    /** The services check: Play services is installed and up to date. */
    @Implements(value = GooglePlayServicesUtilLight.class, isInAndroidSdk = false)
    public static class Availability {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** The fused location provider: the device's fixes, each update request fed by LocationManager. */
    @Implements(value = FusedLocationProviderClient.class, isInAndroidSdk = false)
    public static class FusedLocation {
        private final Map<LocationCallback, LocationListener> updates = new ConcurrentHashMap<>();

        @Implementation
        protected Task<Location> getLastLocation() {
            return Tasks.forResult(lastLocation());
        }

        /** Like the fused provider, a new request is given the device's current fix first, then each new one. */
        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            LocationListener listener = fix -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
            removeLocationUpdates(callback);
            updates.put(callback, listener);
            locationManager().requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, request.getInterval(), 0, listener, looper);
            Location current = lastLocation();
            if (current != null) {
                new Handler(looper).post(() -> {
                    if (updates.get(callback) == listener) {
                        listener.onLocationChanged(current);
                    }
                });
            }
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            LocationListener listener = updates.remove(callback);
            if (listener != null) {
                locationManager().removeUpdates(listener);
            }
            return Tasks.forResult(null);
        }
    }

    /** The location settings check: high accuracy, which the app asks for, needs the device's GPS on. */
    @Implements(value = SettingsClient.class, isInAndroidSdk = false)
    public static class LocationSettings {
        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            LocationManager manager = locationManager();
            boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!gps) {
                Context app = RuntimeEnvironment.getApplication();
                PendingIntent settings = PendingIntent.getActivity(app, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                return Tasks.forException(new ResolvableApiException(
                        new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "location is off", settings)));
            }
            LocationSettingsResponse response = new LocationSettingsResponse();
            response.setResult(new LocationSettingsResult(Status.RESULT_SUCCESS, new LocationSettingsStates(
                    gps, network, false, manager.hasProvider(LocationManager.GPS_PROVIDER),
                    manager.hasProvider(LocationManager.NETWORK_PROVIDER), false)));
            return Tasks.forResult(response);
        }
    }

    /** The advertising id: one random id for the device, whatever app or start asks. */
    @Implements(value = AdvertisingIdClient.class, isInAndroidSdk = false)
    public static class AdvertisingId {
        private static final String ID = UUID.randomUUID().toString();

        @Implementation
        protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
            return new AdvertisingIdClient.Info(ID, false);
        }
    }

    /** The SMS retriever's client (SmsRetriever.getClient): the retriever starts and waits for an SMS. */
    @Implements(className = "com.google.android.gms.internal.auth-api-phone.zzj", isInAndroidSdk = false)
    public static class SmsRetrieverClient {
        @Implementation
        protected Task<Void> startSmsRetriever() {
            return Tasks.forResult(null);
        }
    }
}
