/*
 * Builds full endpoint URLs for the wallet APIs by joining a base URL with a per-API path. The
 * base comes from setBaseUrl when a non-empty override is stored. Otherwise it comes from the
 * environment code that SkPayStateHolder.getValue returns, matched against the four environment
 * constants. getUrl picks the path from an API code, and paths with brace placeholders such as
 * {device_id} or {offerToken} come back unfilled, so callers must substitute them.
 */
package com.renvadex.payment.skpay.auth.data;

import android.text.TextUtils;

import com.renvadex.payment.skpay.state.SkPayStateHolder;

public class AuthUrlInfo {
  private AuthUrlInfo() {}

  /**
   * 서비스 종류 및 서비스별 url 경로 종류
   * 여기에서 설정된 서비스 종류에 따라 url 이 결정됨.
   */
  public static final int DEVELOPMENT = 0;
  /**
   * Environment codes compared with SkPayStateHolder.getValue; any other value makes getBaseUrl
   * throw a RuntimeException.
   */
  public static final int DEVELOPMENT_QA = 1;
  public static final int PRODUCTION = 2;
  public static final int PRODUCTION_READY = 3;

  /**
   * API codes are the case labels of the getUrl switch; they are compile-time constants, so two
   * codes sharing a value would stop that switch from compiling.
   */
  public interface API {
    int AuthenticateContext = 0;
    int AdditionalAuthentication = 1;
    int PinlessRegistable = 2;
    int RegisterPinless = 3;
    int UnregisterPinless = 4;
    int PayAuthMethods = 5;
    int PaymentAuthenticate = 6;
    int KeypadInit = 7;
    int KeypadAdditionalAuthentication = 8;
    int KeypadPaymentAuthentication = 9;
    int PinlessMigration = 10;
    int OfflinePayment = 11;
    int AccessToken = 12;
    int Log = 13;
    int AppVersionInfo = 14;
    int ZeroPayOfflinePayment = 15;
  }

  private static final String DEV_PREFIX = "dev.wallet-api";
  private static final String DEV_STAGING_PREFIX = "stage.wallet-api";
  private static final String PROD_STAGING_PREFIX = "alpha.wallet-api";
  private static final String PROD_PREFIX = "apis.wallet-api";
  /**
   * The two development prefixes use the format with the explicit port; the two production
   * prefixes use the format without one.
   */
  private static final String URL_BASE_DEV_FORMAT = "https://{prefix}.example:31558";
  private static final String URL_BASE_PROD_FORMAT = "https://{prefix}.example";
  private static final String URL_AUTHENTICATE_CONTEXT = "/member/apis/v2/members/authenticate?version=v3";
  private static final String URL_ADDITIONAL_AUTHENTICATION = "/member/apis/v2/members/me/grants/demand?version=v3";
  private static final String URL_REGISTER_PINLESS = "/device/apis/v2/devices/{device_id}/authorizations";
  private static final String URL_UNREGISTER_PINLESS = "/device/apis/v2/devices/{device_id}";
  private static final String URL_PINLESS_REGISTABLE = "/device/apis/v2/devices/{device_id}/authorizations/to-register";
  private static final String URL_PAYMENT_OFFLINE = "/skpay/apis/v2/users/payment/offline";
  private static final String URL_PAYMENT_AUTH_METHODS = "/payment/apis/v2/payments/this/authorizations/to-authorize?offerToken={offerToken}";
  private static final String URL_PAYMENT_AUTHENTICATE = "/payment/apis/v2/payments/this/authorize";
  private static final String URL_KEYPAD_PIN_INIT = "/member-authenticator/apis/v2/members/me/authentications/pin/keypad";
  private static final String URL_KEYPAD_PIN_ADDITIONAL_AUTHENTICATE = "/member-authenticator/apis/v2/members/me/authentications/authenticate/pin";
  private static final String URL_KEYPAD_PIN_PAYMENT_AUTHENTICATE = "/member/apis/v2/members/me/payment-methods/{paymentMethodId}/authorize";
  private static final String URL_PINLESS_MIGRATION = "/device/apis/v2/devices/{device_id}/migration";
  private static final String URL_ACCESS_TOKEN = "/skpay/apis/v2/users/signup/accessToken";
  private static final String URL_LOG = "/device/apis/v2/devices/log";
  private static final String URL_APP_VERSION_INFO = "/skpay/apis/v2/service/status/android";
  private static final String URL_ZERO_PAY = "/skpay/apis/v2/users/payment/zero";

  /**
   * Optional override set through setBaseUrl; while it is null or empty, getBaseUrl derives the
   * base again on every call, since the derived value is never stored here.
   */
  private static String baseUrl;

  public static String getBaseUrl() {
    if (!TextUtils.isEmpty(baseUrl)) {
      return baseUrl;
    }

    String prefix;
    int urlType = SkPayStateHolder.getValue();
    switch (urlType) {
      case PRODUCTION: prefix = PROD_PREFIX; break;
      case PRODUCTION_READY: prefix = PROD_STAGING_PREFIX; break;
      case DEVELOPMENT: prefix = DEV_PREFIX; break;
      case DEVELOPMENT_QA: prefix = DEV_STAGING_PREFIX; break;
      default: throw new RuntimeException("Not found url type.");
    }
    // Identity comparison holds because prefix always holds one of the constant references
    // assigned above; for example PRODUCTION_READY selects the alpha prefix and the format without
    // a port, while DEVELOPMENT_QA selects the stage prefix and the format with the port.
    String baseUrlFormat = (prefix == PROD_PREFIX || prefix == PROD_STAGING_PREFIX) ? URL_BASE_PROD_FORMAT : URL_BASE_DEV_FORMAT;
    return baseUrlFormat.replace("{prefix}", prefix);
  }

  public static String getUrl(int api) {
    // The base is resolved before the API code is checked, so an unknown environment code throws
    // even when the API code is valid.
    String baseUrl = getBaseUrl();
    String url;
    switch (api) {
      case API.AccessToken: url = URL_ACCESS_TOKEN; break;
      case API.AuthenticateContext: url = URL_AUTHENTICATE_CONTEXT; break;
      case API.AdditionalAuthentication: url = URL_ADDITIONAL_AUTHENTICATION; break;
      case API.PinlessRegistable: url = URL_PINLESS_REGISTABLE; break;
      case API.RegisterPinless: url = URL_REGISTER_PINLESS; break;
      case API.UnregisterPinless: url = URL_UNREGISTER_PINLESS; break;
      case API.OfflinePayment: url = URL_PAYMENT_OFFLINE; break;
      case API.ZeroPayOfflinePayment: url = URL_ZERO_PAY; break;
      case API.PayAuthMethods: url = URL_PAYMENT_AUTH_METHODS; break;
      case API.PaymentAuthenticate: url = URL_PAYMENT_AUTHENTICATE; break;
      case API.KeypadInit: url = URL_KEYPAD_PIN_INIT; break;
      case API.KeypadAdditionalAuthentication: url = URL_KEYPAD_PIN_ADDITIONAL_AUTHENTICATE; break;
      case API.KeypadPaymentAuthentication: url = URL_KEYPAD_PIN_PAYMENT_AUTHENTICATE; break;
      case API.PinlessMigration: url = URL_PINLESS_MIGRATION; break;
      case API.Log: url = URL_LOG; break;
      case API.AppVersionInfo: url = URL_APP_VERSION_INFO; break;
      default: throw new RuntimeException("Not found url type.");
    }

    // Plain concatenation: every path starts with a slash and the built bases have none at the
    // end, so Log yields the base followed by /device/apis/v2/devices/log; an override ending in a
    // slash would give a double slash.
    return baseUrl + url;
  }

  /**
   * Passing null or an empty string clears the override, because getBaseUrl treats both as absent
   * through TextUtils.isEmpty.
   */
  public static void setBaseUrl(String baseUrl) {
    AuthUrlInfo.baseUrl = baseUrl;
  }
}
