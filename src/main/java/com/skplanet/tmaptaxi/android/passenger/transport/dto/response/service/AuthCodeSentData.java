/*
 * Reports the limits returned after an auth code is sent: the total sends allowed, the sends left
 * and the minutes until the code expires.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AuthCodeSentData {
    @JsonProperty("limitCount")
    private int mLimitCount;

    @JsonProperty("remainingCount")
    private int mRemainingCount;

    @JsonProperty("expireMinutes")
    private int mExpireMinutes;

    /**
     * The explicit no-argument constructor gives Jackson a way to create the object before it
     * fills the fields.
     */
    public AuthCodeSentData() {
    }

    public int getLimitCount() {
        return mLimitCount;
    }

    public int getRemainingCount() {
        return mRemainingCount;
    }

    public int getExpireMinutes() {
        return mExpireMinutes;
    }

}
