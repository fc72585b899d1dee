/*
 * Request body for a login with a legacy access key, carrying that key and the encrypted mdn, both
 * assigned once in the constructor.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LegacyLoginForm {
    @JsonProperty("legacyAccessKey")
    private String mAccessKey;

    @JsonProperty("mdn")
    private String mMdn;

    public LegacyLoginForm(String legacyAccessKey, String encryptedMdn) {
        mAccessKey = legacyAccessKey;
        mMdn = encryptedMdn;
    }
}
