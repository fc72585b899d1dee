/*
 * Carries one immutable code, set by the constructor and serialized as the JSON property code.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CouponAddForm {
    @JsonProperty("code")
    private final String mCode;

    @JsonCreator
    public CouponAddForm(String code) {
        mCode = code;
    }
}
