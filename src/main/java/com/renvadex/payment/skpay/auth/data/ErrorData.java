/*
 * Gson model for an error message catalogue: a version, a language, a fallback message and entries
 * that each map a list of numeric codes to a display type and texts.
 */
package com.renvadex.payment.skpay.auth.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ErrorData {
  @SerializedName("version")
  public String version;
  @SerializedName("language")
  public String language;
  @SerializedName("defaultMessage")
  public String defaultMessage;
  @SerializedName("messages")
  public ArrayList<Message> messages;
  
  public static class Message {
    @SerializedName("codes")
    public ArrayList<Integer> codes;
    @SerializedName("type")
    public String type;
    @SerializedName("contents")
    public Contents contents;
    
  }
  /**
   * Keys missing from the parsed JSON stay null; an entry carries either a normal text or separate
   * reg and auth texts.
   */
  public static class Contents {
    @SerializedName("normal")
    public String normal;
    @SerializedName("reg")
    public String reg;
    @SerializedName("auth")
    public String auth;
  }
}
