package com.renvadex.payment.skpay.auth.data;

import com.renvadex.payment.thirdparty.json.binding.mapping.annotation.JsonField;

import java.util.ArrayList;

/**
 * This binds a message catalog, where each Message maps a list of error codes to one display type
 * and its texts.
 */
public class ErrorData {
  @JsonField(name = "version")
  public String version;
  @JsonField(name = "language")
  public String language;
  @JsonField(name = "defaultMessage")
  public String defaultMessage;
  @JsonField(name = "messages")
  public ArrayList<Message> messages;
  
  public static class Message {
    @JsonField(name = "codes")
    public ArrayList<Integer> codes;
    @JsonField(name = "type")
    public String type;
    @JsonField(name = "contents")
    public Contents contents;
    
  }
  /**
   * In the catalog, an entry carries either a "normal" text, or a "reg" and "auth" pair for
   * registration and authentication.
   */
  public static class Contents {
    @JsonField(name = "normal")
    public String normal;
    @JsonField(name = "reg")
    public String reg;
    @JsonField(name = "auth")
    public String auth;
  }
}
