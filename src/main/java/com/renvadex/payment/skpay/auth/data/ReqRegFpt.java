/*
 * Request body sending a public key together with an authenticated token and a user agent string.
 */
package com.renvadex.payment.skpay.auth.data;

import com.google.gson.annotations.SerializedName;

public class ReqRegFpt {
  @SerializedName("userAgent")
  public String userAgent;

  @SerializedName("publicKey")
  public String publicKey;

  @SerializedName("authenticatedToken")
  public String authenticatedToken;

}
