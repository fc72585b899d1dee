/*
 * Request body with the same public key, token and user agent string fields as ReqRegFpt, plus an
 * authorization seed.
 */
package com.renvadex.payment.skpay.auth.data;

import com.google.gson.annotations.SerializedName;

public class ReqRegPinless {
  @SerializedName("authorizationSeed")
  public String authorizationSeed;

  @SerializedName("userAgent")
  public String userAgent;

  @SerializedName("publicKey")
  public String publicKey;

  @SerializedName("authenticatedToken")
  public String authenticatedToken;
}
