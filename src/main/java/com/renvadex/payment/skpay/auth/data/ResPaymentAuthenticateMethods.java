/*
 * Gson model: the key medium fills authenticationMethod, and allowPinless is primitive, so a
 * missing key reads as false.
 */
package com.renvadex.payment.skpay.auth.data;

import com.google.gson.annotations.SerializedName;

public class ResPaymentAuthenticateMethods {
    @SerializedName("allowPinless")
    public boolean allowPinless;

    @SerializedName("medium")
    public com.renvadex.payment.skpay.auth.data.AuthenticationMethod authenticationMethod;
}
