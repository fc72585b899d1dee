/*
 * Holds one saved place from a server response, filled by Jackson from the JSON key named in each
 * annotation and read back through getters only.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;

public class MyPlaceData {

    @JsonProperty("placeId")
    private long placeId;

    @JsonProperty("displayName")
    private String displayName;

    @JsonProperty("placeType")
    private String placeType;

    /**
     * Unlike the other fields this one has package access, yet Jackson still maps the "location"
     * key into it through the annotation.
     */
    @JsonProperty("location")
    LocationData location;

    public long getPlaceId() {
        return placeId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPlaceType() {
        return placeType;
    }

    public LocationData getLocation() {
        return location;
    }
}
