package com.renvadex.payment.skpay.auth.data;

import com.renvadex.payment.thirdparty.json.binding.mapping.annotation.JsonField;

public class AppVersionInfo {
  /**
   * The key must match the server field exactly as spelled here; the Java field name is free.
   */
  @JsonField(name = "versionInforamtion")
  public VersionInfo versionInfo;

  public static class VersionInfo {
    @JsonField(name = "os")
    public String os;
    @JsonField(name = "version")
    public String version;
    @JsonField(name = "regDate")
    public String regDate;
    /**
     * This is boxed, so it stays null when the field is absent.
     */
    @JsonField(name = "compulsoryUpdate")
    public Boolean compulsoryUpdate;
  }
}
