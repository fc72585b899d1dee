package com.renvadex.payment.skpay.auth.data;

import com.renvadex.payment.thirdparty.json.binding.mapping.annotation.JsonField;

/**
 * This is a request body with the same fields as ReqRegFpt plus authorizationSeed. The JsonField
 * names must match the server keys.
 */
public class ReqRegPinless {
  @JsonField(name = "authorizationSeed")
  public String authorizationSeed;

  @JsonField(name = "userAgent")
  public String userAgent;

  @JsonField(name = "publicKey")
  public String publicKey;

  @JsonField(name = "authenticatedToken")
  public String authenticatedToken;
}
