/*
 * Holds a latitude/longitude pair that can be built from a CoordinateData transfer object, carried
 * through a Parcel, and turned back into either a CoordinateData or a Coordinate. Both values stay
 * 0.0 when it is built with no arguments or from a null CoordinateData.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skt.tmaptaxi.base.data.location.Coordinate;

public class GeoCoordinateMapper implements Parcelable {
    private double latitude;
    private double longitude;

    public GeoCoordinateMapper() {
    }

    public GeoCoordinateMapper(CoordinateData coordinateData) {
        if (coordinateData != null) {
            this.latitude = coordinateData.getLatitude();
            this.longitude = coordinateData.getLongitude();
        }
    }

    /**
     * Reads latitude and then longitude, the same order writeToParcel writes them; changing the
     * order on only one side would swap the two values on the receiving end.
     */
    protected GeoCoordinateMapper(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GeoCoordinateMapper> CREATOR = new Creator<GeoCoordinateMapper>() {
        @Override
        public GeoCoordinateMapper createFromParcel(Parcel in) {
            return new GeoCoordinateMapper(in);
        }

        @Override
        public GeoCoordinateMapper[] newArray(int size) {
            return new GeoCoordinateMapper[size];
        }
    };

    /**
     * Each call builds a new object from the current values, so later changes to the result do not
     * reach this mapper.
     */
    public CoordinateData toCoordinateData() {
        return new CoordinateData(latitude, longitude);
    }

    public Coordinate toCoordinate() {
        return new Coordinate(latitude, longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
