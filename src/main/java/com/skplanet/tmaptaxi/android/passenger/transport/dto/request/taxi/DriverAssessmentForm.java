/*
 * Carries a driver rating request as JSON: the passenger's current coordinate with a dislike code
 * and a reputation code, each set independently, so either code may be sent as null.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;

public class DriverAssessmentForm {
    @JsonProperty("currentCoordinate")
    private CoordinateData mCurrentCoordinate;

    @JsonProperty("dislikeCode")
    private String mDislikeCode;

    @JsonProperty("reputationCode")
    private String mReputationCode;

    public void setCurrentCoordinate(CoordinateData currentCoordinate) {
        mCurrentCoordinate = currentCoordinate;
    }

    public void setDislikeCode(String dislikeCode) {
        mDislikeCode = dislikeCode;
    }

    public void setReputationCode(String reputationCode) {
        mReputationCode = reputationCode;
    }
}
