/*
 * Static helpers that read connectivity, telephony and settings state. They reach system services
 * through the SystemServices singleton and the context through BaseApplication. The connectivity
 * and operator helpers fall back to false or an empty string when a service or value is missing.
 * isConnected just delegates to isNetworkAvailable.
 */
package com.skt.tts.commonlib.util;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.skt.tts.commonlib.BuildConfig;
import com.skt.tts.commonlib.app.BaseApplication;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.device.SystemServices;

/**
 * 네트워크 상태 확인을 위한 Utility 클래스
 */
public final class NetworkStateUtils {

  private static final boolean debugEnabled = BuildConfig.DEBUG;

  /**
   * Stays empty outside debug builds; every log call here is also guarded by debugEnabled.
   */
  private static String tag = "";

  static {
    if (debugEnabled) {
      tag = "NetworkStateUtils";
    }
  }

  private static int cachedNetworkType = -1;

  private static NetworkInfo getActiveNetworkInfo2() {
    NetworkInfo info = null;
    // Any exception while getting the manager or the active network leaves info null, which
    // isNetworkAvailable treats as no network.
    try {
      info = SystemServices.getInstance().getConnectivityManager().getActiveNetworkInfo();
    } catch (Exception e) {
    }
    return info;
  }

  public static boolean isNetworkAvailable() {
    NetworkInfo networkInfo = getActiveNetworkInfo2();
    // A null info and an unavailable network both give false.
    if(networkInfo != null && networkInfo.isAvailable()) {
      if (debugEnabled) {
        Logger.verbose(tag, "Network is available");
      }
      return true;
    } else {
      if (debugEnabled) {
        Logger.verbose(tag, "Network is NOT available");
      }
      return false;
    }
  }

  public static String getPhoneNumber() {
    String phoneNumber = "";
    TelephonyManager telMgr = SystemServices.getInstance().getTelephonyManager();
    if (telMgr != null) {
      try {
        // Without phone-state permission this throws SecurityException, and the empty default is
        // returned. A null from the call is returned as is.
        phoneNumber = telMgr.getLine1Number();
      } catch(SecurityException e) {
        // ignored.
      }
    }

    return phoneNumber;
  }

  public static String getSimOperator() {

    String mccMnc = "";

    TelephonyManager tm = SystemServices.getInstance().getTelephonyManager();
    if (tm == null) return mccMnc;

    // This value is the SIM's MCC followed by its MNC, e.g. MCC 310 and MNC 260 give "310260";
    // null becomes empty.
    String value = tm.getSimOperator();
    mccMnc = (value != null) ? value : "";

    return mccMnc;
  }

  public static String getNetworkOperator() {

    String mccMnc = "";

    TelephonyManager tm = SystemServices.getInstance().getTelephonyManager();
    if (tm == null) return mccMnc;

    // Same form, but for the network the device is registered on, which can differ from the SIM
    // operator when roaming.
    String value = tm.getNetworkOperator();
    mccMnc = (value != null) ? value : "";

    return mccMnc;
  }

  public static boolean isAirplaneModeOn() {
    Context context = BaseApplication.getInstance();
    // From API 17 the setting is in Settings.Global; earlier releases keep it in Settings.System.
    // A missing value reads as 0, meaning off.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    } else {
      return Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }
  }

  /**
   * sim card 가 있는지 확인
   *
   * @return sim card 존재 여부
   */
  public static boolean hasSimCard() {
    TelephonyManager tm = SystemServices.getInstance().getTelephonyManager();
    // A missing telephony manager counts as no SIM. Any state other than absent, such as unknown
    // or locked, counts as present.
    return (tm != null && tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT);
  }

  public static boolean isConnected() {
    return isNetworkAvailable();
  }
}
