/*
 * Holds a payment token returned by the server, with its identifier and expiry. Jackson fills the
 * package-private fields and the getters only return them.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.syruppay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in the response are skipped instead of failing the read, so extra server fields do
 * not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentTokenDto {

    @JsonProperty("paymentToken") String mPaymentToken;
    /**
     * The expiry is kept as the raw response string. Nothing here parses it or compares it with
     * the clock.
     */
    @JsonProperty("expiredDateTime") String mExpiredDateTime;
    @JsonProperty("paymentTokenIdentifier") String mPaymentTokenIdentifier;

    public String getExpiredDateTime() {
        return mExpiredDateTime;
    }

    public String getPaymentTokenIdentifier() {
        return mPaymentTokenIdentifier;
    }

    public String getPaymentToken() {
        return mPaymentToken;
    }
}
