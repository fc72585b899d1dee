package com.renvadex.payment.skpay.auth.data;

import com.renvadex.payment.thirdparty.json.binding.mapping.annotation.JsonField;

/**
 * This is a request body. The JsonField names, not the Java field names, must match the server
 * keys.
 */
public class ReqRegFpt {
  @JsonField(name = "userAgent")
  public String userAgent;

  @JsonField(name = "publicKey")
  public String publicKey;

  @JsonField(name = "authenticatedToken")
  public String authenticatedToken;

}
