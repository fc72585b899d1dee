/*
 * Wraps the "myPlaces" array of a response so Jackson can bind it to a list of MyPlaceData.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.MyPlaceData;

import java.util.ArrayList;

/**
 * data : myPlaces
 */
public class MyPlaceListData {

    @JsonProperty("myPlaces")
    private ArrayList<MyPlaceData> myPlaceList;

    /**
     * Returns the bound list itself, not a copy. It is null when the key is missing from the JSON.
     */
    public ArrayList<MyPlaceData> getMyPlaceList(){
        return myPlaceList;
    }
}
