/*
 * Carries a call cancellation request as JSON: the passenger's current coordinate plus a reason
 * code string, each left null when its setter is never called.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;

public class CallCancelForm {
    @JsonProperty("currentCoordinate")
    private CoordinateData mCurrentCoordinate;

    @JsonProperty("reasonCode")
    private String mReasonCode;

    public void setCurrentCoordinate(CoordinateData currentCoordinate) {
        mCurrentCoordinate = currentCoordinate;
    }

    public void setReasonCode(String reasonCode) {
        mReasonCode = reasonCode;
    }
}
