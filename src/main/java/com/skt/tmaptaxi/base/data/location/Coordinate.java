/*
 * Immutable latitude/longitude pair that can be built from raw degrees or from an Android
 * Location. A value of 0.0 on either axis stands for "no position". getLocation returns a new
 * Location on each call, and two comparisons are offered: exact double equality and a looser one
 * that first casts both sides to float.
 */
package com.skt.tmaptaxi.base.data.location;

import android.location.Location;

public final class Coordinate {

    private final double mLatitude;
    private final double mLongitude;

    private static final String LOCATION_PROVIDER_NULL = "";
    private static final double INVALID_VALUE_DOUBLE = 0.0;

    public Coordinate() {
        this(INVALID_VALUE_DOUBLE, INVALID_VALUE_DOUBLE);
    }

    public Coordinate(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    /**
     * A null Location yields the same (0.0, 0.0) as the no-argument constructor, so isValid later
     * returns false.
     */
    public Coordinate(Location location) {
        if (location != null) {
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
        } else {
            mLatitude = INVALID_VALUE_DOUBLE;
            mLongitude = INVALID_VALUE_DOUBLE;
        }

    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public Location getLocation() {
        // The provider name is the empty-string constant, and only latitude and longitude are
        // copied over; time, accuracy and altitude stay at their Location defaults.
        Location location = new Location(LOCATION_PROVIDER_NULL);
        location.setLatitude(mLatitude);
        location.setLongitude(mLongitude);

        return location;
    }

    public boolean equals(Coordinate gp) {
        if (gp != null) {
            return (gp.getLatitude() == mLatitude && gp.getLongitude() == mLongitude);
        }

        return false;
    }

    /**
     * Example: 37.0 and 37.0000001 differ as doubles, but the gap is below float precision near
     * 37, so both cast to 37.0f and this returns true.
     */
    public boolean equalsIgnoreTruncation(Coordinate gp) {
        if (gp != null) {
            // Compares at float precision so that truncated double values still match.
            float otherLatitude = (float)gp.getLatitude();
            float otherLongitude = (float)gp.getLongitude();
            float x = (float)mLatitude;
            float y = (float)mLongitude;
            return (otherLatitude == x && otherLongitude == y);
        }

        return false;
    }

    public boolean isValid() {
        // Either axis being exactly 0.0 makes the coordinate invalid, so (0.0, 127.0) returns
        // false just as (0.0, 0.0) does.
        return (mLatitude != INVALID_VALUE_DOUBLE && mLongitude != INVALID_VALUE_DOUBLE);
    }
}
