package com.skt.tmaptaxi.tmapview.model;

import com.skt.map.GeoPoint;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 좌표를 나타낸다.
 *
 * @property latitude 위도
 * @property longitude 경도
 */
public final class TaxiMapPoint {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Tmap의 좌표 정보로 [TaxiMapPoint] 객체를 생성한다.
         *
         * @param point Tmap 좌표 정보
         */
        public final TaxiMapPoint fromTMapPoint(GeoPoint point) {

            // point.getLatitude() becomes latitude and point.getLongitude() becomes longitude, in the order
            // TaxiMapPoint's constructor takes them. A null point fails the check before either is
            // read.
            Intrinsics.checkParameterIsNotNull(point, "point");
            return new TaxiMapPoint(point.getLatitude(), point.getLongitude());
        }
    }

    /**
     * Static form of Companion.fromTMapPoint, for Kotlin callers, which can't reach the Java
     * Companion field's methods.
     */
    public static TaxiMapPoint fromGeoPoint(GeoPoint point) {
        return Companion.fromTMapPoint(point);
    }

    private final double latitude;

    private final double longitude;

    public TaxiMapPoint(double latitude, double longitude) {

        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final double getLatitude() {

        return this.latitude;
    }

    public final double getLongitude() {

        return this.longitude;
    }

    /**
     * Returns the same field as getLatitude, and getLongitudeValue returns the same field as
     * getLongitude, so each pair always agrees.
     */
    public final double getLatitudeValue() {

        return this.latitude;
    }

    public final double getLongitudeValue() {

        return this.longitude;
    }

    @Override
    public boolean equals(Object obj) {

        if (this != obj) {
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This
            // matches Double.hashCode below, so equal points always hash alike.
            return (obj instanceof TaxiMapPoint) && Double.compare(this.latitude, ((TaxiMapPoint) obj).latitude) == 0 && Double.compare(this.longitude, ((TaxiMapPoint) obj).longitude) == 0;
        }
        return true;
    }

    @Override
    public int hashCode() {

        return (Double.hashCode(this.latitude) * 31) + Double.hashCode(this.longitude);
    }

    @Override
    public String toString() {

        return "TaxiMapPoint(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
