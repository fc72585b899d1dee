/*
 * Holds four strings from a verification response: an encrypted client secret, a nonce, a state id
 * and an encrypted authorization code. Jackson binds them, and the getters return them unchanged;
 * nothing in this class decrypts or checks them.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TidVerifyData {
    @JsonProperty("encryptedClientSecret")
    String encryptedClientSecret;

    @JsonProperty("nonce")
    String nonce;

    @JsonProperty("stateId")
    String stateId;

    @JsonProperty("encryptedAuthorizationCode")
    String encryptedAuthorizationCode;

    public String getEncryptedClientSecret() {
        return encryptedClientSecret;
    }

    public String getNonce() {
        return nonce;
    }

    public String getStateId() {
        return stateId;
    }

    public String getEncryptedAuthorizationCode() {
        return encryptedAuthorizationCode;
    }
}
