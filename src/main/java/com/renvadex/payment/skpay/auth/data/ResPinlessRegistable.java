/*
 * Gson model holding one authentication method read from the JSON key medium.
 */
package com.renvadex.payment.skpay.auth.data;

import com.google.gson.annotations.SerializedName;

public class ResPinlessRegistable {
    @SerializedName("medium")
    public com.renvadex.payment.skpay.auth.data.AuthenticationMethod medium;
}
