/*
 * Carries one place record from a server response: an id, a type string, the search text, a
 * location and an audit block. Jackson fills the private fields from their annotated keys, and
 * callers read them through getters. The nested UpdateInfo is built from the "updateInfo" object
 * and returned as is.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;

public class PlaceData {

    @JsonProperty("id")
    private long mId;

    @JsonProperty("poiType")
    private String mPoiType;

    @JsonProperty("searchText")
    private String mSearchText;

    @JsonProperty("location")
    private LocationData mLocation;

    @JsonProperty("updateInfo")
    private UpdateInfo mUpdateInfo;

    @JsonProperty("passengerId")
    private String mPassengerId;

    public long getId() {
        return mId;
    }

    public String getPoiType() {
        return mPoiType;
    }

    public String getSearchText() {
        return mSearchText;
    }

    public LocationData getLocation() {
        return mLocation;
    }

    public UpdateInfo getUpdateInfo() {
        return mUpdateInfo;
    }

    /**
     * Audit data for the place: creation and modification times kept as the raw strings from the
     * server, the ids of who created and modified it, and a deleted flag. No time parsing happens
     * here.
     */
    public static class UpdateInfo {
        @JsonProperty("createdAt")
        private String createdAt;

        @JsonProperty("createdBy")
        private long createdBy;

        /**
         * A missing "deleted" key leaves this false, the Java default for a primitive.
         */
        @JsonProperty("deleted")
        private boolean deleted;

        @JsonProperty("modifiedAt")
        private String modifiedAt;

        @JsonProperty("modifiedBy")
        private long modifiedBy;

        public String getCreatedAt() {
            return createdAt;
        }

        public long getCreatedBy() {
            return createdBy;
        }

        public String getModifiedAt() {
            return modifiedAt;
        }

        public long getModifiedBy() {
            return modifiedBy;
        }

        public boolean isDeleted() {
            return deleted;
        }
    }
}
