/*
 * Pairs an AddressMapper with a GeoCoordinateMapper so a location can travel between screens in a
 * Parcel and be converted back to a LocationData. The no-argument constructor fills both parts
 * with empty mappers. A null LocationData leaves both parts null, and toLocationData handles that
 * by skipping each missing part.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;

public class LocationMapper implements Parcelable {
    private AddressMapper address;
    private GeoCoordinateMapper geoCoordinate;

    public LocationMapper() {
        address = new AddressMapper();
        geoCoordinate = new GeoCoordinateMapper();
    }

    /**
     * A null coordinate inside a non-null LocationData still yields a GeoCoordinateMapper, because
     * that constructor ignores null and keeps 0.0, 0.0.
     */
    public LocationMapper(LocationData locationData) {
        if (locationData != null) {
            address = new AddressMapper(locationData.getAddress());
            geoCoordinate = new GeoCoordinateMapper(locationData.getGeoCoordinate());
        }
    }

    /**
     * The two mappers are read with their own class loaders, address first, matching
     * writeToParcel; a null written on either side is read back as null.
     */
    protected LocationMapper(Parcel in) {
        address = in.readParcelable(AddressMapper.class.getClassLoader());
        geoCoordinate = in.readParcelable(GeoCoordinateMapper.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(address, flags);
        dest.writeParcelable(geoCoordinate, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationMapper> CREATOR = new Creator<LocationMapper>() {
        @Override
        public LocationMapper createFromParcel(Parcel in) {
            return new LocationMapper(in);
        }

        @Override
        public LocationMapper[] newArray(int size) {
            return new LocationMapper[size];
        }
    };

    public LocationData toLocationData() {
        LocationData locationData = new LocationData();

        // Each part is copied only when present, so a mapper built from a null LocationData
        // produces an empty LocationData instead of failing.
        if (address != null) {
            locationData.setAddress(address.toAddressData());
        }
        if (geoCoordinate != null) {
            locationData.setGeoCoordinate(geoCoordinate.toCoordinateData());
        }

        return locationData;
    }

    public AddressMapper getAddress() {
        return address;
    }

    public GeoCoordinateMapper getGeoCoordinate() {
        return geoCoordinate;
    }
}
