/*
 * Describes one recent destination as stored in a table. It holds a POI name and id, a three-level
 * address with detail, road and building data, a zip code, a display name, and latitude and
 * longitude as doubles. toContentValues builds the column map for writing, and loadFromCursor
 * rebuilds an instance from a query row under the same column names. The two methods are not
 * mirror images: loadFromCursor reads key while toContentValues leaves it out. Neither method
 * touches the date or flag fields. toString prints every field except favorite.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

public class RecentDestinationsDbModel {

    /**
     * Held as a String and filled only from the key column in loadFromCursor.
     */
    private String key;
    private String poiName;
    private String upper;
    private String middle;
    private String lower;
    private String detail;
    private String roadName;
    private String buildingIndex;
    private String buildingName;
    private String zipCode;
    private long createDate;
    private long updateDate;
    private String representationName;
    private double latitude;
    private double longitude;
    private String poiId;
    /**
     * Set only from outside through setOpenAddress; no column carries it, but toString includes
     * it.
     */
    private boolean onlyAddress;
    private boolean favorite;

    public String getPoiId() { return poiId; }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setOnlyAddress(boolean onlyAddress) {
        this.onlyAddress = onlyAddress;
    }

    /**
     * Kept with the row like onlyAddress; no column stores it.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getRepresentationName() {
        return representationName;
    }

    public void setRepresentationName(String representationName) {
        this.representationName = representationName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getUpper() {
        return upper;
    }

    public void setUpper(String upper) {
        this.upper = upper;
    }

    public String getMiddle() {
        return middle;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public String getLower() {
        return lower;
    }

    public void setLower(String lower) {
        this.lower = lower;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public String getBuildingIndex() {
        return buildingIndex;
    }

    public void setBuildingIndex(String buildingIndex) {
        this.buildingIndex = buildingIndex;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Puts thirteen columns, with latitude and longitude as doubles. Key, the two dates and the
     * two flags are left out, so an update built from this map leaves those columns as they were.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("poi_name", getPoiName());
        values.put("poi_id", getPoiId());
        values.put("upper", getUpper());
        values.put("middle", getMiddle());
        values.put("lower", getLower());
        values.put("detail", getDetail());
        values.put("road_name", getRoadName());
        values.put("building_index", getBuildingIndex());
        values.put("building_name", getBuildingName());
        values.put("zip_code", getZipCode());
        values.put("representation_name", getRepresentationName());
        values.put("latitude", getLatitude());
        values.put("longitude", getLongitude());

        return values;
    }

    /**
     * Reads by column name from the cursor's current row, so the cursor must already sit on a row
     * and its query must project every name used here. Text fields other than lower and detail
     * take null when their column is NULL.
     */
    public void loadFromCursor(Cursor cursor) {
        setKey(cursor.getString(cursor.getColumnIndex("key")));
        setPoiName(cursor.getString(cursor.getColumnIndex("poi_name")));
        setPoiId(cursor.getString(cursor.getColumnIndex("poi_id")));
        setUpper(cursor.getString(cursor.getColumnIndex("upper")));
        setMiddle(cursor.getString(cursor.getColumnIndex("middle")));
        // lower and detail are normalised: a null or an empty value both become "", so after a
        // load these two getters never return null.
        String dbLower = cursor.getString(cursor.getColumnIndex("lower"));
        setLower(TextUtils.isEmpty(dbLower) ? "" : dbLower);
        String dbDetail = cursor.getString(cursor.getColumnIndex("detail"));
        setDetail(TextUtils.isEmpty(dbDetail) ? "" : dbDetail);

        setRoadName(cursor.getString(cursor.getColumnIndex("road_name")));
        setBuildingIndex(cursor.getString(cursor.getColumnIndex("building_index")));
        setBuildingName(cursor.getString(cursor.getColumnIndex("building_name")));
        setZipCode(cursor.getString(cursor.getColumnIndex("zip_code")));
        setRepresentationName(cursor.getString(cursor.getColumnIndex("representation_name")));
        setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
        setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
    }

    @Override
    public String toString() {
        return "RecentDestinationsDbModel{" +
                "mId='" + key + '\'' +
                ", mPoiName='" + poiName + '\'' +
                ", mUpper='" + upper + '\'' +
                ", mMiddle='" + middle + '\'' +
                ", mLower='" + lower + '\'' +
                ", mDetail='" + detail + '\'' +
                ", mRoadName='" + roadName + '\'' +
                ", mBuildingIndex='" + buildingIndex + '\'' +
                ", mBuildingName='" + buildingName + '\'' +
                ", mZipCode='" + zipCode + '\'' +
                ", mCreateDate=" + createDate +
                ", mUpdateDate=" + updateDate +
                ", mRepresentationName='" + representationName + '\'' +
                ", mLatitude=" + latitude +
                ", mLongitude=" + longitude +
                ", mPoiId='" + poiId + '\'' +
                ", mOnlyAddress=" + onlyAddress +
                '}';
    }
}
