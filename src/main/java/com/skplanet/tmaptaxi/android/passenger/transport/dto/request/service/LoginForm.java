/*
 * Login request body pairing the encrypted mdn with an isTidUser flag.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;

public class LoginForm {
    @JsonProperty("mdn")
    private String mEncryptedMdn;

    @JsonProperty("isTidUser")
    private boolean mIsTidUser;

    public LoginForm(String encryptedMdn) {
        this.mEncryptedMdn = encryptedMdn;
        // The flag is read from StatusRepository when the form is built, so it reflects that
        // moment, not the time of sending.
        this.mIsTidUser = StatusRepository.hasTSsoId();
    }
}
