/*
 * Builds the key/value query parameters for a location lookup as a HashMap, created only through
 * getParam with latitude and longitude boxed as Double values and landmark set to true by default.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import java.util.HashMap;

public class FindLocationQueryParam extends HashMap<String, Object> {
    private final String KEY_LATITUDE = "latitude";
    private final String KEY_LONGITUDE = "longitude";
    private final String KEY_LANDMARK = "landmark";
    private final boolean DEFAULT_LAND_MARK_OPTION = true;

    private FindLocationQueryParam(){ }

    private FindLocationQueryParam(double latitude, double longitude){
        put(KEY_LATITUDE, Double.valueOf(latitude));
        put(KEY_LONGITUDE, Double.valueOf(longitude));
        put(KEY_LANDMARK, DEFAULT_LAND_MARK_OPTION);
    }

    public static FindLocationQueryParam getParam(double latitude, double longitude) {
        return new FindLocationQueryParam(latitude, longitude);
    }

    /**
     * Overwrites the landmark entry put by the constructor; the fixed key means the map keeps a
     * single landmark value.
     */
    public void setLandmark(boolean isLandmark) {
        this.put(KEY_LANDMARK, isLandmark);
    }
}
