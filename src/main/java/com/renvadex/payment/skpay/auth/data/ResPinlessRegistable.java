package com.renvadex.payment.skpay.auth.data;

import com.renvadex.payment.parser.json.internal.bind.annotation.JsonField;

public class ResPinlessRegistable {
    /**
     * Same "medium" key as ResPaymentAuthenticateMethods, but the field keeps the key's name.
     */
    @JsonField(value = "medium")
    public com.renvadex.payment.skpay.auth.data.AuthenticationMethod medium;
}
