/*
 * Pairs an AddressData with a CoordinateData for one place. It is mapped from the JSON keys
 * address and geoCoordinate and passed through a Parcel by nesting both parcelables.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LocationData implements Parcelable {
    @JsonProperty("address")
    private AddressData mAddress;
    @JsonProperty("geoCoordinate")
    private CoordinateData mGeoCoordinate;

    public LocationData() {
    }

    /**
     * Reads the coordinate before the address because writeToParcel writes them in that order, the
     * reverse of the field declarations. Each nested read uses its own class loader to resolve the
     * stored type.
     */
    protected LocationData(Parcel in) {
        mGeoCoordinate = in.readParcelable(CoordinateData.class.getClassLoader());
        mAddress = in.readParcelable(AddressData.class.getClassLoader());
    }

    public static final Creator<LocationData> CREATOR = new Creator<LocationData>() {
        @Override
        public LocationData createFromParcel(Parcel in) {
            return new LocationData(in);
        }

        @Override
        public LocationData[] newArray(int size) {
            return new LocationData[size];
        }
    };

    public CoordinateData getGeoCoordinate() {
        return mGeoCoordinate;
    }

    public void setGeoCoordinate(CoordinateData geoCoordinate) {
        mGeoCoordinate = geoCoordinate;
    }

    public AddressData getAddress() {
        return mAddress;
    }

    public void setAddress(AddressData address) {
        mAddress = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null marker and comes back as null.
        dest.writeParcelable(mGeoCoordinate, flags);
        dest.writeParcelable(mAddress, flags);
    }
}
