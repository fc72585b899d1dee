/*
 * Request body for a point-of-interest query combining a location, a poi type and the search text,
 * all set once in the constructor and read through getters.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;

public class PoiForm {
    /**
     * Fields are package-private with no setters, so code outside this package changes them only
     * by building a new form.
     */
    @JsonProperty("location")
    LocationData mLocation;

    @JsonProperty("poiType")
    String mPoiType;

    @JsonProperty("searchText")
    String mSearchText;

    public PoiForm(LocationData mLocation, String mPoiType, String mSearchText) {
        this.mLocation = mLocation;
        this.mPoiType = mPoiType;
        this.mSearchText = mSearchText;
    }

    public LocationData getLocation() {
        return mLocation;
    }

    public String getPoiType() {
        return mPoiType;
    }

    public String getSearchText() {
        return mSearchText;
    }
}
