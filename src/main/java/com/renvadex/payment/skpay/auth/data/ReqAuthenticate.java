/*
 * Request body for authentication, carrying an additional authentication token, an authorization
 * grant and a structured UserAgent object.
 */
package com.renvadex.payment.skpay.auth.data;

import com.google.gson.annotations.SerializedName;

public class ReqAuthenticate {
  @SerializedName("additionalAuthenticationToken")
  public String additionalAuthenticationToken;

  @SerializedName("authorizationGrant")
  public String authorizationGrant;

  @SerializedName("userAgent")
  public UserAgent userAgent;
}
