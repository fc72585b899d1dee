package com.renvadex.payment.skpay.auth.data;

import com.renvadex.payment.thirdparty.json.binding.mapping.annotation.JsonField;

/**
 * This is a request body. userAgent here is an object, whereas ReqRegFpt and ReqRegPinless send it
 * as a string.
 */
public class ReqAuthenticate {
  @JsonField(name = "additionalAuthenticationToken")
  public String additionalAuthenticationToken;

  @JsonField(name = "authorizationGrant")
  public String authorizationGrant;

  @JsonField(name = "userAgent")
  public UserAgent userAgent;
}
