/*
 * Mutable request body holding the current coordinate, a reputation code and, for negative
 * ratings, a dislike code. All three start null and are filled through plain setters before
 * serialization.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;

public class DriverReputationForm {

    /**
     * 공통 항목
     */
    @JsonProperty("currentCoordinate")
    private CoordinateData mCurrentCoordinate;

    /**
     * 평판 등록(긍정, 부정) 공통 항목
     */
    @JsonProperty("reputationCode")
    private String mReputationCode;

    /**
     * 평판 부정 선택시 항목 (코드값)
     */
    @JsonProperty("dislikeCode")
    private String mDislikeCode;

    public CoordinateData getCurrentCoordinate() {
        return mCurrentCoordinate;
    }

    public void setCurrentCoordinate(CoordinateData c) {
        mCurrentCoordinate = c;
    }

    public String getReputationCode() {
        return mReputationCode;
    }

    public void setReputationCode(String reputationCode) {
        mReputationCode = reputationCode;
    }

    public String getDislikeCode() {
        return mDislikeCode;
    }

    /**
     * Nothing here ties this value to a negative reputation code, so it can be set or left null
     * independently.
     */
    public void setDislikeCode(String dislikeCode) {
        mDislikeCode = dislikeCode;
    }
}
