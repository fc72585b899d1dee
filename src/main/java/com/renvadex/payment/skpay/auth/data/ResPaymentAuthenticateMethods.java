package com.renvadex.payment.skpay.auth.data;

import com.renvadex.payment.parser.json.internal.bind.annotation.JsonField;

public class ResPaymentAuthenticateMethods {
    /**
     * Primitive boolean, so unlike the Boolean fields elsewhere it can never be null.
     */
    @JsonField(value = "allowPinless")
    public boolean allowPinless;

    /**
     * The JSON key is "medium", not the field name.
     */
    @JsonField(value = "medium")
    public com.renvadex.payment.skpay.auth.data.AuthenticationMethod authenticationMethod;
}
