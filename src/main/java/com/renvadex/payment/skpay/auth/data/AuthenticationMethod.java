/*
 * Gson model pairing an authentication method type with its URI.
 */
package com.renvadex.payment.skpay.auth.data;

import com.google.gson.annotations.SerializedName;

public class AuthenticationMethod {
  @SerializedName("type")
  public String type;

  @SerializedName("uri")
  public String uri;

}
