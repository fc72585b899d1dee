/*
 * Payment request body obtained through two getInstance factories, one empty and one holding an
 * encrypted user agent.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SyrupPayRequestForm {

    @JsonProperty("encryptedUserAgent")
    private String mEncryptedUserAgent;

    @JsonProperty("callId")
    private String mCallId;

    @JsonProperty("paymentToken")
    private String mPaymentToken;

    public static SyrupPayRequestForm getInstance() {
        return new SyrupPayRequestForm();
    }

    public static SyrupPayRequestForm getInstance(String encryptedUserAgent) {
        return new SyrupPayRequestForm(encryptedUserAgent);
    }

    /**
     * Constructors are private so instances come only from getInstance; the no-argument form
     * leaves every field null.
     */
    private SyrupPayRequestForm() { }

    private SyrupPayRequestForm(String encryptedUserAgent) {
        mEncryptedUserAgent = encryptedUserAgent;
    }
}
