/*
 * Carries a favourite place as display name, place type and location for JSON serialization.
 * Callers normally use the three-argument constructor. getMokupForm instead parses a fixed JSON
 * sample through Jackson, which creates the instance with the private no-argument constructor
 * before filling its properties.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;

import java.io.IOException;

public class FavoritePlaceForm {

    @JsonProperty("displayName")
    private String mDisplayName;

    @JsonProperty("placeType")
    private String mPlaceType;

    @JsonProperty("location")
    private LocationData mLocation;

    /** For the JSON parser (getMokupForm). */
    private FavoritePlaceForm() {
    }

    public FavoritePlaceForm(String displayName, String placeType, LocationData location){
        mDisplayName = displayName;
        mPlaceType = placeType;
        mLocation = location;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String mDisplayName) {
        this.mDisplayName = mDisplayName;
    }

    public String getPlaceType() {
        return mPlaceType;
    }

    public void setPlaceType(String mPlaceType) {
        this.mPlaceType = mPlaceType;
    }

    public LocationData getLocation() {
        return mLocation;
    }

    public void setLocation(LocationData mLocation) {
        this.mLocation = mLocation;
    }

    /**
     * The sample's top-level keys match the annotated property names, and location nests an
     * address object and a geoCoordinate latitude and longitude pair. A top-level key that matches
     * no property makes a default ObjectMapper reject the input.
     */
    private final static String mockup = "{\n" +
            "  \"displayName\": \"성동경찰서\",\n" +
            "  \"location\": {\n" +
            "    \"address\": {\n" +
            "      \"detail\": \"성동경찰서 앞 편의점\",\n" +
            "      \"lower\": \"평창동\",\n" +
            "      \"middle\": \"종로구\",\n" +
            "      \"poiId\": \"610878\",\n" +
            "      \"poiName\": \"경복궁\",\n" +
            "      \"upper\": \"서울특별시\",\n" +
            "      \"zipCode\": \"04785\"\n" +
            "    },\n" +
            "    \"geoCoordinate\": {\n" +
            "      \"latitude\": 36.600273,\n" +
            "      \"longitude\": 127.294785\n" +
            "    }\n" +
            "  },\n" +
            "  \"placeType\": \"HOME\"\n" +
            "}";

    /**
     * Creates a new ObjectMapper on each call. If parsing throws, it prints the stack trace and
     * returns null, so callers must handle a null result.
     */
    public static FavoritePlaceForm getMokupForm(){
        ObjectMapper objectMapper = new ObjectMapper();
        FavoritePlaceForm formdata = null;
        try {
            formdata = objectMapper.readValue(mockup, FavoritePlaceForm.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return formdata;
    }

}
