/*
 * Keeps recent device location fixes in memory so a coordinate can be read without a new provider
 * call. addLocation appends a snapshot of each non-null Location. getLatestCoordinate first drops
 * every entry older than five minutes, then returns the coordinate of the last entry added, or an
 * empty Coordinate when none is left. All access goes through synchronized methods of the single
 * INSTANCE. Pruning happens only on read, so the list keeps growing between reads.
 */
package com.skt.tmaptaxi.base.location;

import android.location.Location;

import com.skt.tmaptaxi.base.data.location.Coordinate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 캐시된 위치 정보(지난 5분)
 */
public final class DeviceLocationCache {

    public static final DeviceLocationCache INSTANCE = new DeviceLocationCache();

    /**
     * Age limit in milliseconds: 300000 ms is 5 minutes.
     */
    private static final long CacheTime5Min = 300000L;

    /**
     * Static, but only touched under the instance lock. removeExpired replaces this reference with
     * a new list instead of editing it in place.
     */
    private static List<DeviceLocationInfo> recentLocations = new ArrayList<>();

    private DeviceLocationCache() {}

    public final synchronized void addLocation(Location location) {
        if (location != null) {
            // The fields are copied at call time, so later changes to the Location do not affect
            // the cache.
            recentLocations.add(DeviceLocationInfo.Companion.fromLocation(location));
        }
    }

    public final synchronized Coordinate getLatestCoordinate() {
        // Returns the last entry appended, which is the newest fix only if fixes arrive in time
        // order.
        return hasFreshLocation() ? recentLocations.get(recentLocations.size() - 1).toCoordinate() : new Coordinate();
    }

    private final synchronized boolean hasFreshLocation() {
        removeExpired(System.currentTimeMillis());

        if (recentLocations.isEmpty()) {
            return false;
        }
        DeviceLocationInfo deviceLocation = recentLocations.get(recentLocations.size() - 1);
        // Re-reads the clock, which can be slightly later than the time used for pruning, so an
        // entry kept just under the limit may still be judged stale here. Example: a fix at time t
        // survives pruning at t+299,999, but a read at t+300,000 gives an age of 300,000, which is
        // not below the limit, so the result is false.
        return System.currentTimeMillis() - deviceLocation.getTime() < CacheTime5Min;
    }

    private final synchronized void removeExpired(long currentTime) {
        List<DeviceLocationInfo> list = new ArrayList<>();
        for (DeviceLocationInfo deviceLocation : recentLocations) {
            // The comparison is strict, so an age of exactly 300000 ms counts as expired. An entry
            // whose time lies in the future gives a negative age and is kept.
            if (currentTime - deviceLocation.getTime() < CacheTime5Min) {
                list.add(deviceLocation);
            }
        }
        recentLocations = list;
    }

    /**
     * Immutable snapshot of a Location's fields. The cache reads only the time and the position.
     */
    private static final class DeviceLocationInfo {

        public static final Companion Companion = new Companion();

        private final double latitude;
        private final double longitude;
        private final float accuracy;
        private final boolean isHasBearing;
        private final float bearing;
        private final String provider;
        private final float speed;
        private final long time;

        public DeviceLocationInfo(double latitude, double longitude,
                                  float accuracy, boolean isHasBearing,
                                  float bearing, String provider,
                                  float speed, long time) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
            this.isHasBearing = isHasBearing;
            this.bearing = bearing;
            this.provider = provider;
            this.speed = speed;
            this.time = time;
        }

        public final long getTime() {
            return time;
        }

        public final Coordinate toCoordinate() {
            return new Coordinate(latitude, longitude);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DeviceLocationInfo)) {
                return false;
            }
            DeviceLocationInfo other = (DeviceLocationInfo) o;
            // Double.compare and Float.compare treat NaN as equal to itself and 0.0 as different
            // from -0.0, which matches the bit-based hashes in hashCode.
            return Double.compare(latitude, other.latitude) == 0
                    && Double.compare(longitude, other.longitude) == 0
                    && Float.compare(accuracy, other.accuracy) == 0
                    && isHasBearing == other.isHasBearing
                    && Float.compare(bearing, other.bearing) == 0
                    && Objects.equals(provider, other.provider)
                    && Float.compare(speed, other.speed) == 0
                    && time == other.time;
        }

        @Override
        public int hashCode() {
            int result = Double.hashCode(latitude);
            result = result * 31 + Double.hashCode(longitude);
            result = result * 31 + Float.floatToIntBits(accuracy);
            result = result * 31 + (isHasBearing ? 1 : 0);
            result = result * 31 + Float.floatToIntBits(bearing);
            result = result * 31 + (provider != null ? provider.hashCode() : 0);
            result = result * 31 + Float.floatToIntBits(speed);
            result = result * 31 + Long.hashCode(time);
            return result;
        }

        @Override
        public String toString() {
            return "DeviceLocationInfo(latitude=" + latitude + ", longitude=" + longitude + ", accuracy=" + accuracy
                    + ", isHasBearing=" + isHasBearing + ", bearing=" + bearing + ", provider=" + provider
                    + ", speed=" + speed + ", time=" + time + ")";
        }

        public static final class Companion {

            private Companion() {}

            /**
             * location must be non-null; addLocation checks this before calling.
             */
            public final DeviceLocationInfo fromLocation(Location location) {
                return new DeviceLocationInfo(location.getLatitude(),
                        location.getLongitude(),
                        location.getAccuracy(),
                        location.hasBearing(),
                        location.getBearing(),
                        location.getProvider(),
                        location.getSpeed(),
                        location.getTime());
            }
        }
    }
}
