/*
 * Carries a departure and a destination point, each as latitude, longitude and name, read from
 * Intent extras by the companion's fromIntent. isCoordinateOnly tells whether both ends are fully
 * filled in, with an exact 0.0 coordinate or a blank name counting as missing. Value equality,
 * hashing and toString cover all six fields.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data;

import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RouteInfo {
    public static final Companion Companion = new Companion(null);
    /**
     * Coordinates use 0.0 for absent: it is the Intent-extra default, the constructor default and
     * the value isCoordinateOnly rejects.
     */
    private final double departureLatitude;
    private final double departureLongitude;
    private final String departureName;
    private final double destinationLatitude;
    private final double destinationLongitude;
    private final String destinationName;

    public RouteInfo(double departureLatitude, double departureLongitude, String departureName, double destinationLatitude, double destinationLongitude, String destinationName) {
        this.departureLatitude = departureLatitude;
        this.departureLongitude = departureLongitude;
        this.departureName = departureName;
        this.destinationLatitude = destinationLatitude;
        this.destinationLongitude = destinationLongitude;
        this.destinationName = destinationName;
    }

    // Default-argument constructor: each set bit in the mask selects the default value of one parameter.
    public /* synthetic */ RouteInfo(double departureLatitude, double departureLongitude, String departureName, double destinationLatitude, double destinationLongitude, String destinationName, int mask, DefaultConstructorMarker constructor_marker) {
        this((mask & 1) != 0 ? 0.0 : departureLatitude,
                (mask & 2) != 0 ? 0.0 : departureLongitude,
                (mask & 4) != 0 ? (String) null : departureName,
                (mask & 8) != 0 ? 0.0 : destinationLatitude,
                (mask & 16) != 0 ? 0.0 : destinationLongitude,
                (mask & 32) != 0 ? (String) null : destinationName);
    }

    public final double getDepartureLatitude() {
        return departureLatitude;
    }

    public final double getDepartureLongitude() {
        return departureLongitude;
    }

    public final String getDepartureName() {
        return departureName;
    }

    public final double getDestinationLatitude() {
        return destinationLatitude;
    }

    public final double getDestinationLongitude() {
        return destinationLongitude;
    }

    public final String getDestinationName() {
        return destinationName;
    }

    // True only when both ends have non-zero coordinates and a non-blank name.
    public final boolean isCoordinateOnly() {
        // Checks the departure coordinates, then the departure name, then the destination
        // coordinates, then the destination name, returning false at the first missing piece. Only
        // an exact 0.0 counts as missing, so negative coordinates pass. Example: departure (37.5,
        // 127.0, "A") and destination (37.4, 0.0, "B") return false because the destination
        // longitude is zero.
        CharSequence charSequence;
        boolean isEmpty;

        if (departureLatitude != 0.0 && departureLongitude != 0.0) {
            charSequence = departureName;

            isEmpty = (charSequence == null || StringsKt.isBlank(charSequence));
            if (!isEmpty && destinationLatitude != 0.0 && destinationLongitude != 0.0) {
                charSequence = destinationName;

                isEmpty = (charSequence == null || StringsKt.isBlank(charSequence));
                return !isEmpty;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public RouteInfo() {
        // Mask 63 sets all six bits, so every coordinate defaults to 0.0 and both names to null.
        this(0.0, 0.0, null, 0.0, 0.0, null, 63, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RouteInfo)) {
            return false;
        }
        RouteInfo that = (RouteInfo) other;
        // Double.compare makes NaN equal to itself and 0.0 unequal to -0.0, matching
        // Double.hashCode in hashCode.
        return Double.compare(departureLatitude, that.departureLatitude) == 0
                && Double.compare(departureLongitude, that.departureLongitude) == 0
                && Intrinsics.areEqual(departureName, that.departureName)
                && Double.compare(destinationLatitude, that.destinationLatitude) == 0
                && Double.compare(destinationLongitude, that.destinationLongitude) == 0
                && Intrinsics.areEqual(destinationName, that.destinationName);
    }

    @Override
    public int hashCode() {
        // Combines the six fields in the same order as equals with multiplier 31.
        int result = Double.hashCode(departureLatitude);
        result = result * 31 + Double.hashCode(departureLongitude);
        result = result * 31 + (departureName != null ? departureName.hashCode() : 0);
        result = result * 31 + Double.hashCode(destinationLatitude);
        result = result * 31 + Double.hashCode(destinationLongitude);
        result = result * 31 + (destinationName != null ? destinationName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RouteInfo(departureLatitude=" + departureLatitude + ", departureLongitude=" + departureLongitude
                + ", departureName=" + departureName + ", destinationLatitude=" + destinationLatitude
                + ", destinationLongitude=" + destinationLongitude + ", destinationName=" + destinationName + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructor_marker) {
            this();
        }

        /**
         * Returns null for a null Intent. Missing double extras read as 0.0 and missing string
         * extras as null, so a partly filled Intent still yields a RouteInfo; isCoordinateOnly
         * then tells whether every part arrived.
         */
        public final RouteInfo fromIntent(Intent intent) {
            if (intent != null) {
                double departureLatitude = intent.getDoubleExtra("extra_key_departure_latitude", 0.0);
                double departureLongitude = intent.getDoubleExtra("extra_key_departure_longitude", 0.0);
                String departureName = intent.getStringExtra("extra_key_departure_name");
                double destinationLatitude = intent.getDoubleExtra("extra_key_destination_latitude", 0.0);
                double destinationLongitude = intent.getDoubleExtra("extra_key_destination_longitude", 0.0);
                String destinationName = intent.getStringExtra("extra_key_destination_name");

                return new RouteInfo(departureLatitude, departureLongitude, departureName, destinationLatitude, destinationLongitude, destinationName);
            }
            return null;
        }
    }
}
