/*
 * Converts the key/value map returned by the T ID SSO SDK into typed fields and exposes the ones
 * the login code needs. The constructor reads every field once from the map. Flags are parsed from
 * "Y"/"N" strings, and success is parsed from the "error" entry. toString gives a log line in
 * which token-like values are replaced by a fixed mask.
 */
package com.skplanet.tmaptaxi.android.passenger.business.login.tlogin;

import java.util.Map;

/**
 * T ID SSO 결과를 담는 객체
 */

public class TLoginDto {

    /**
     * Kept after construction only so toString can print the raw yes/no strings.
     */
    private final Map<String, String> params;

    private String ssoLoginId;
    private String ssoSessionId;
    private String loginId;
    private boolean autoLogin;
    private boolean localAutoLogin;
    private String tokenType;
    private String idToken;
    private String sessionTicket;
    private String state;
    private String appLinkToken;
    private String redirectUri;
    private boolean validate;
    private boolean success;
    private String errorCode;
    private String errorMessage;
    private String authorizationCode;

    /**
     * Expects a non-null map, because the first read dereferences it. Missing keys leave String
     * fields null and boolean fields false.
     */
    public TLoginDto(Map<String, String> params) {

        this.params = params;
        ssoLoginId = this.params.get("sso_login_id");
        ssoSessionId = this.params.get("sso_session_id");
        loginId = this.params.get("login_id");
        // Any casing of "Y" counts as true, and "y" also gives true. "N", a missing key or any
        // other text gives false.
        autoLogin = "Y".equalsIgnoreCase(this.params.get("auto_login_yn"));
        localAutoLogin = "Y".equalsIgnoreCase(this.params.get("local_auto_login_yn"));
        tokenType = this.params.get("token_type");
        idToken = this.params.get("id_token");
        sessionTicket = this.params.get("ist");
        state = this.params.get("state");
        appLinkToken = this.params.get("app_link_token");
        redirectUri = this.params.get("redirect_uri");
        validate = "Y".equalsIgnoreCase(this.params.get("validate_yn"));
        // Success needs "error" to be exactly "0". A missing "error" entry or a code such as
        // "1005" gives false, and the same string is kept as errorCode.
        success = "0".equals(this.params.get("error"));
        errorCode = this.params.get("error");
        errorMessage = this.params.get("error_description");
        authorizationCode = this.params.get("authorization_code");
    }

    public boolean isLocalAutoLogin() {
        return localAutoLogin;
    }

    public String getIdToken() {
        return idToken;
    }

    public boolean isValidate() {
        return validate;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    // 토큰 값이 로그에 남지 않도록 가린다
    private static String mask(String value) {
        // Returns null for a null value, so logs still show when a token was absent. Any other
        // value becomes four asterisks, whatever its length.
        return value == null ? null : "****";
    }

    @Override
    public String toString() {
        // Prints the raw "_yn" strings rather than the parsed booleans, so a missing key shows as
        // null instead of false.
        return "TLoginDto{\n" +
            " mSsoLoginId='" + ssoLoginId + '\'' + "\n" +
            " mSsoSessionId='" + mask(ssoSessionId) + '\'' + "\n" +
            " mLoginId='" + loginId + '\'' + "\n" +
            " mIsAutoLogin=" + params.get("auto_login_yn") + "\n" +
            " mIsLocalAutoLogin=" + params.get("local_auto_login_yn") + "\n" +
            " mTokenType='" + tokenType + '\'' + "\n" +
            " mIdToken='" + mask(idToken) + '\'' + "\n" +
            " mIst='" + mask(sessionTicket) + '\'' + "\n" +
            " mState='" + state + '\'' + "\n" +
            " mAppLinkToken='" + mask(appLinkToken) + '\'' + "\n" +
            " mRedirectUri='" + redirectUri + '\'' + "\n" +
            " mIsValidate=" + params.get("validate_yn") + "\n" +
            " mIsSuccess=" + success + "\n" +
            " mErrorCode='" + errorCode + '\'' + "\n" +
            " mErrorMessage='" + errorMessage + '\'' + "\n" +
            " mAuthorizationCode='" + mask(authorizationCode) + '\'' + "\n" +
            '}';
    }
}
