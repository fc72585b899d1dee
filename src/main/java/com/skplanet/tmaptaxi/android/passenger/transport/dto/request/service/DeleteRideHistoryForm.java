/*
 * Holds the call ids to delete, serialized as callIds; getCallIds returns the same list the
 * constructor was given.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class DeleteRideHistoryForm {

    public ArrayList<Long> getCallIds() {
        return mCallIds;
    }

    @JsonProperty("callIds")
    private ArrayList<Long> mCallIds;

    public DeleteRideHistoryForm(ArrayList<Long> callIds){
        mCallIds = callIds;
    }

}
