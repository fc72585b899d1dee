/*
 * Describes how a ride is paid. The payment type is fixed by which constructor is used, and there
 * are no setters afterwards.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;

public class PayOptionData {
    @JsonProperty("paymentType")
    private String mPaymentType;
    @JsonProperty("authorizationSeedToken")
    private String mAuthorizationSeedToken;
    /**
     * Only Jackson sets this; otherwise it stays false.
     */
    @JsonProperty("pinAuthorized")
    private boolean mPinAuthorized;

    /**
     * The default choice is on-site payment with no seed token, which is also the state Jackson
     * starts from when parsing.
     */
    public PayOptionData() {
        mPaymentType = PaymentParameter.PaymentType.ON_SITE.getCode();
    }

    public PayOptionData(String authorizationSeedToken) {
        mPaymentType = PaymentParameter.PaymentType.APP_PAYMENT.getCode();
        mAuthorizationSeedToken = authorizationSeedToken;
    }

    public String getPaymentType() {
        return mPaymentType;
    }

    public String getAuthorizationSeedToken() {
        return mAuthorizationSeedToken;
    }

    public boolean isPinAuthorized() {
        return mPinAuthorized;
    }
}
