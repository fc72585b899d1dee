/*
 * Holds penalty information from a service response: a flag, a level, a start and end time kept as
 * unparsed strings, and a reason, each exposed through a getter.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 패널티정보
 */
public class PenaltyData {

    /**
     * Bound separately from the level and the times. Nothing in this class requires the values to
     * agree with each other.
     */
    @JsonProperty("penalty")
    private boolean mPenalty;
    @JsonProperty("level")
    private int mLevel;
    @JsonProperty("startAt")
    private String mStartAt;
    @JsonProperty("endAt")
    private String mEndAt;
    @JsonProperty("reason")
    private String mReason;

    public String getEndAt() {
        return mEndAt;
    }

    public int getLevel() {
        return mLevel;
    }

    public boolean isPenalty() {
        return mPenalty;
    }

    public String getReason() {
        return mReason;
    }

    public String getStartAt() {
        return mStartAt;
    }
}
