package com.renvadex.payment.skpay.auth.data;

import com.renvadex.payment.parser.json.internal.bind.annotation.JsonField;

/**
 * Wraps a single authentication method read from the JSON key "additionalAuthentication", not from
 * "authenticationMethod".
 */
public class ResAdditionalAuthentication {
    @JsonField(value = "additionalAuthentication")
    public AuthenticationMethod authenticationMethod;
}
