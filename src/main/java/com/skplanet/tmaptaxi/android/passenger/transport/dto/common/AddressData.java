/*
 * Holds one address, parsed from JSON by Jackson through the annotated fields and passed between
 * Android components through a Parcel. writeToParcel and the Parcel constructor form a pair that
 * must list the fields in the same order. CREATOR is the entry Android uses to rebuild an instance
 * from that stream. Every field has a plain getter and setter with no checks, so any string may be
 * null.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AddressData implements Parcelable {
    @JsonProperty("representationName")
    private String representationName;
    @JsonProperty("poiId")
    private String poiId;
    @JsonProperty("poiName")
    private String poiName;
    @JsonProperty("zipCode")
    private String zipCode;
    @JsonProperty("upper")
    private String upper;
    @JsonProperty("middle")
    private String middle;
    @JsonProperty("lower")
    private String lower;
    @JsonProperty("detail")
    private String detail;
    @JsonProperty("roadName")
    private String roadName;
    @JsonProperty("buildingIndex")
    private String buildingIndex;
    @JsonProperty("buildingName")
    private String buildingName;
    /**
     * Serialized under the key onlyAddress; in a Parcel it travels as a single byte rather than a
     * boolean.
     */
    @JsonProperty("onlyAddress")
    private boolean onlyAddress;

    /**
     * Jackson uses this no-argument constructor before filling fields by their JSON names; all
     * strings start null and onlyAddress starts false.
     */
    public AddressData() {
    }

    /**
     * Reads values in the exact order writeToParcel wrote them, eleven strings then one byte;
     * reordering either side shifts every later value into the wrong field.
     */
    protected AddressData(Parcel in) {
        representationName = in.readString();
        poiId = in.readString();
        poiName = in.readString();
        zipCode = in.readString();
        upper = in.readString();
        middle = in.readString();
        lower = in.readString();
        detail = in.readString();
        roadName = in.readString();
        buildingIndex = in.readString();
        buildingName = in.readString();
        // Any nonzero byte is taken as true, matching the 1 or 0 that writeToParcel writes.
        onlyAddress = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild an AddressData from a Parcel, and newArray to
     * allocate typed arrays whose slots start null.
     */
    public static final Creator<AddressData> CREATOR = new Creator<AddressData>() {
        @Override
        public AddressData createFromParcel(Parcel in) {
            return new AddressData(in);
        }

        @Override
        public AddressData[] newArray(int size) {
            return new AddressData[size];
        }
    };

    public String getRepresentationName() {
        return representationName;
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

    public String getUpper() {
        return upper;
    }

    public String getMiddle() {
        return middle;
    }

    public String getLower() {
        return lower;
    }

    public String getDetail() {
        return detail;
    }

    public String getRoadName() {
        return roadName;
    }

    public String getBuildingIndex() {
        return buildingIndex;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public boolean isOnlyAddress() {
        return onlyAddress;
    }

    public void setRepresentationName(String representationName) {
        this.representationName = representationName;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setUpper(String upper) {
        this.upper = upper;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public void setLower(String lower) {
        this.lower = lower;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setBuildingIndex(String buildingIndex) {
        this.buildingIndex = buildingIndex;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setOnlyAddress(boolean onlyAddress) {
        this.onlyAddress = onlyAddress;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be written here and read in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(representationName);
        dest.writeString(poiId);
        dest.writeString(poiName);
        dest.writeString(zipCode);
        dest.writeString(upper);
        dest.writeString(middle);
        dest.writeString(lower);
        dest.writeString(detail);
        dest.writeString(roadName);
        dest.writeString(buildingIndex);
        dest.writeString(buildingName);
        dest.writeByte((byte) (onlyAddress ? 1 : 0));
    }

    @Override
    public String toString() {
        // Null fields appear as the text null inside quotes, for example poiId='null', so a null
        // and the string null print alike.
        return "AddressData{" +
                "representationName='" + representationName + '\'' +
                ", poiId='" + poiId + '\'' +
                ", poiName='" + poiName + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", upper='" + upper + '\'' +
                ", middle='" + middle + '\'' +
                ", lower='" + lower + '\'' +
                ", detail='" + detail + '\'' +
                ", roadName='" + roadName + '\'' +
                ", buildingIndex='" + buildingIndex + '\'' +
                ", buildingName='" + buildingName + '\'' +
                ", onlyAddress=" + onlyAddress +
                '}';
    }
}
