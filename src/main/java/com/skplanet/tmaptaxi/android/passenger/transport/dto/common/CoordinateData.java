/*
 * Holds a latitude/longitude pair plus an empty flag. It is filled by Jackson or the two-value
 * constructor and passed through a Parcel as a byte followed by two doubles. isValid treats zero
 * as the missing value.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CoordinateData implements Parcelable {
    private static final double INVALID_VALUE_DOUBLE = 0;

    /**
     * No setter or constructor sets this flag, so it is true only when the JSON or a Parcel
     * carried true.
     */
    @JsonProperty("empty")
    private boolean mEmpty;
    @JsonProperty("latitude")
    private double mLatitude;
    @JsonProperty("longitude")
    private double mLongitude;

    public CoordinateData() {
    }

    public CoordinateData(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    /**
     * The order must match writeToParcel: flag byte, then latitude, then longitude.
     */
    protected CoordinateData(Parcel in) {
        mEmpty = in.readByte() != 0;
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
    }

    public static final Creator<CoordinateData> CREATOR = new Creator<CoordinateData>() {
        @Override
        public CoordinateData createFromParcel(Parcel in) {
            return new CoordinateData(in);
        }

        @Override
        public CoordinateData[] newArray(int size) {
            return new CoordinateData[size];
        }
    };

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public boolean isEmpty() {
        return mEmpty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mEmpty ? 1 : 0));
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
    }

    /**
     * Both coordinates must differ from 0; for example, (37.5, 0.0) is invalid. The empty flag is
     * not consulted.
     */
    public boolean isValid() {
        return mLatitude != INVALID_VALUE_DOUBLE && mLongitude != INVALID_VALUE_DOUBLE;
    }
}
