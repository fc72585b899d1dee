/*
 * Wraps one mdn value, fixed at construction and serialized as the JSON property mdn; it has no
 * getter.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AuthenticationCodeSendForm {

    @JsonProperty("mdn")
    private final String mMdn;

    @JsonCreator
    public AuthenticationCodeSendForm(String mdn){
        mMdn = mdn;
    }
}
