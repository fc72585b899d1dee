/*
 * Gson model whose JSON key additionalAuthentication fills the authenticationMethod field.
 */
package com.renvadex.payment.skpay.auth.data;

import com.google.gson.annotations.SerializedName;

public class ResAdditionalAuthentication {
    @SerializedName("additionalAuthentication")
    public AuthenticationMethod authenticationMethod;
}
