package com.renvadex.payment.skpay.auth.data;

import com.renvadex.payment.thirdparty.json.binding.mapping.annotation.JsonField;

/**
 * This is one authentication option, bound from the JSON keys "type" and "uri".
 */
public class AuthenticationMethod {
  @JsonField(name = "type")
  public String type;

  @JsonField(name = "uri")
  public String uri;

}
