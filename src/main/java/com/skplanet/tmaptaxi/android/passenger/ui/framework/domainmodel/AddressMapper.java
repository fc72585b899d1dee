/*
 * Carries an address between screens. It is built from a server AddressData, with the fields
 * copied as given, or with all of them left empty when the input is null. It is written to and
 * read from a Parcel field by field in one fixed order. toAddressData turns it back into a new
 * AddressData, and toAddress and getAddressData both call it. The favorite flag travels only
 * through the parcel: neither conversion reads or writes it, so it is false unless the object came
 * from a parcel that had it set.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.AddressData;

/**
 * The screens' copy of an address from the server: the POI, the administrative parts and the road
 * address, kept as given.
 */
public class AddressMapper implements Parcelable {
    private String name;
    private String poiId;
    private String poiName;
    private String zipCode;
    private String city;
    private String district;
    private String neighborhood;
    private String detail;
    private String roadName;
    private String buildingNumber;
    private String buildingName;
    private boolean onlyAddress;
    private boolean favorite;

    public AddressMapper() {
    }

    public AddressMapper(AddressData addressData) {
        // A null input leaves every string null and both flags false.
        if (addressData != null) {
            this.name = addressData.getRepresentationName();
            this.poiId = addressData.getPoiId();
            this.poiName = addressData.getPoiName();
            this.zipCode = addressData.getZipCode();
            // The server's upper, middle and lower levels become city, district and neighborhood,
            // and toAddressData maps them back the same way.
            this.city = addressData.getUpper();
            this.district = addressData.getMiddle();
            this.neighborhood = addressData.getLower();
            this.detail = addressData.getDetail();
            this.roadName = addressData.getRoadName();
            this.buildingNumber = addressData.getBuildingIndex();
            this.buildingName = addressData.getBuildingName();
            this.onlyAddress = addressData.isOnlyAddress();
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go at the same spot in
     * both methods, or every later value shifts into the wrong field.
     */
    protected AddressMapper(Parcel in) {
        name = in.readString();
        poiId = in.readString();
        poiName = in.readString();
        zipCode = in.readString();
        city = in.readString();
        district = in.readString();
        neighborhood = in.readString();
        detail = in.readString();
        roadName = in.readString();
        buildingNumber = in.readString();
        buildingName = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false; on reading, any nonzero
        // byte counts as true.
        onlyAddress = in.readByte() != 0;
        favorite = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(poiId);
        dest.writeString(poiName);
        dest.writeString(zipCode);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(neighborhood);
        dest.writeString(detail);
        dest.writeString(roadName);
        dest.writeString(buildingNumber);
        dest.writeString(buildingName);
        dest.writeByte((byte) (onlyAddress ? 1 : 0));
        dest.writeByte((byte) (favorite ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0;
    }

    public static final Creator<AddressMapper> CREATOR = new Creator<AddressMapper>() {
        @Override
        public AddressMapper createFromParcel(Parcel in) {
            return new AddressMapper(in);
        }

        @Override
        public AddressMapper[] newArray(int size) {
            return new AddressMapper[size];
        }
    };

    /**
     * Each call builds a new AddressData, so changing the result does not change this object, and
     * favorite is not carried over.
     */
    public AddressData toAddressData() {
        AddressData addressData = new AddressData();
        addressData.setRepresentationName(name);
        addressData.setPoiId(poiId);
        addressData.setPoiName(poiName);
        addressData.setZipCode(zipCode);
        addressData.setUpper(city);
        addressData.setMiddle(district);
        addressData.setLower(neighborhood);
        addressData.setDetail(detail);
        addressData.setRoadName(roadName);
        addressData.setBuildingIndex(buildingNumber);
        addressData.setBuildingName(buildingName);
        addressData.setOnlyAddress(onlyAddress);
        return addressData;
    }

    public AddressData toAddress() {
        return toAddressData();
    }

    public AddressData getAddressData() {
        return toAddressData();
    }

    /**
     * Returns only the detail part, not the city, district and neighborhood joined together.
     */
    public String getFullAddress() {
        return detail;
    }

    /**
     * Returns the road name alone, without the building number.
     */
    public String getRoadAddress() {
        return roadName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
