/*
 * Pairs a call id with a free-text reason; the constructor's pickupReason argument is serialized
 * under the key reason.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BizTaxiReasonForm {

    @JsonProperty("callId")
    private long mCallId;

    @JsonProperty("reason")
    private String mReason;

    public BizTaxiReasonForm(long callId, String pickupReason){
        mCallId = callId;
        mReason = pickupReason;
    }
}
