/*
 * Gson model for the app version status response: one nested object giving the OS, version,
 * registration date and whether the update is compulsory, with the boxed flag left null when
 * absent.
 */
package com.renvadex.payment.skpay.auth.data;

import com.google.gson.annotations.SerializedName;

public class AppVersionInfo {
  @SerializedName("versionInforamtion")
  public VersionInfo versionInfo;

  public static class VersionInfo {
    @SerializedName("os")
    public String os;
    @SerializedName("version")
    public String version;
    @SerializedName("regDate")
    public String regDate;
    @SerializedName("compulsoryUpdate")
    public Boolean compulsoryUpdate;
  }
}
