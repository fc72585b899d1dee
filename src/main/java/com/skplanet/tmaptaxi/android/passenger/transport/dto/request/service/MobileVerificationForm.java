/*
 * Request body for mobile verification holding the encrypted mdn and authentication code in final
 * fields.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MobileVerificationForm {
    @JsonProperty("mdn")
    private final String mMdn;

    @JsonProperty("authenticationCode")
    private final String mAuthenticationCode;

    @JsonCreator
    public MobileVerificationForm(String encryptedAuthenticationKey, String encryptedMdn) {
        // The parameter order is the key first and the mdn second, the reverse of the field order,
        // so callers must pass them that way.
        this.mAuthenticationCode = encryptedAuthenticationKey;
        this.mMdn = encryptedMdn;
    }
}
