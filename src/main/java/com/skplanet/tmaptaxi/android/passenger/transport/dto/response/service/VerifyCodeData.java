/*
 * Carries the result of a code check read by Jackson: an account-exists flag and the returned mdn.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;

public class VerifyCodeData {
    /**
     * Primitive boolean, so a missing existAccount key reads as false.
     */
    @JsonProperty("existAccount") private boolean isExistAccount;
    @JsonProperty("mdn") private String mdn;

    public boolean isExistAccount() {
        return isExistAccount;
    }
    public String getMdn() {
        return mdn;
    }
}
