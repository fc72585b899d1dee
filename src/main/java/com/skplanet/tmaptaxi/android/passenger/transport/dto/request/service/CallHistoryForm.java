/*
 * Collects call ids one at a time into a list serialized as callIds, keeping duplicates in
 * insertion order.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class CallHistoryForm {

    @JsonProperty("callIds")
    private ArrayList<Long> mCallIdList = null;

    public CallHistoryForm(){
        mCallIdList = new ArrayList<>();
    }

    public void addCallId(long id){
        mCallIdList.add(id);
    }

    /**
     * Returns the live list, so changes made through it alter what gets serialized.
     */
    public ArrayList<Long> getList() {
        return mCallIdList;
    }
}
