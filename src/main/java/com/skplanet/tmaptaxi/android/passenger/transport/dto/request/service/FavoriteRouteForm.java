/*
 * Holds the request body sent when a favorite destination or route is chosen, as a mutable bean
 * whose fields Jackson writes under the names given by each @JsonProperty. Callers fill it through
 * the setters in any order, and a field that is never set keeps its default: 0 for the count and
 * null for the texts and locations.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;

/**
 * 즐겨찾기 목적지 및 경로 선택 시 요청 데이터
 */
public class FavoriteRouteForm {
    /**
     * Plain int, so a count that is never set stays 0 rather than null.
     */
    @JsonProperty("selectCount")
    private int mSelectCount;

    /**
     * Text the start point was searched with, paired with startLocation; the destination text and
     * location below mirror this pair.
     */
    @JsonProperty("searchStartText")
    private String mSearchStartText;

    @JsonProperty("startLocation")
    private LocationData mStartLocation;

    @JsonProperty("searchDestText")
    private String mSearchDestText;

    @JsonProperty("destLocation")
    private LocationData mDestLocation;

    public int getSelectCount() {
        return mSelectCount;
    }

    public void setSelectCount(int selectCount) {
        mSelectCount = selectCount;
    }

    public String getSearchStartText() {
        return mSearchStartText;
    }

    public void setSearchStartText(String mSearchStartText) {
        this.mSearchStartText = mSearchStartText;
    }

    public LocationData getStartLocation() {
        return mStartLocation;
    }

    public void setStartLocation(LocationData mStartLocation) {
        this.mStartLocation = mStartLocation;
    }

    public String getSearchDestText() {
        return mSearchDestText;
    }

    public void setSearchDestText(String mSearchDestText) {
        this.mSearchDestText = mSearchDestText;
    }

    public LocationData getDestLocation() {
        return mDestLocation;
    }

    public void setDestLocation(LocationData destLocation) {
        mDestLocation = destLocation;
    }
}
