/*
 * Login request body carrying an id token and a state id, both set in the constructor and sent as
 * idToken and stateId.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TLoginForm {
    @JsonProperty("idToken")
    String mIdToken;

    @JsonProperty("stateId")
    String mStateId;

    public TLoginForm(String idToken, String stateId) {
        mIdToken = idToken;
        mStateId = stateId;
    }
}
