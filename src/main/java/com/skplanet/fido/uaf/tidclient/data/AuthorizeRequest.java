/*
 * Request body for an authorization-code call, whose fields Gson maps to the JSON keys given in
 * each SerializedName. authenticator and parameters start as empty objects so callers can fill
 * them in place. prepare, sessionType and sessionValue stay null until assigned.
 */
package com.skplanet.fido.uaf.tidclient.data;

import com.google.gson.annotations.SerializedName;

/**
 * Create an authorization code request<br>
 */
public class AuthorizeRequest {

    /**
     * Request authenticator information<br>
     */
    @SerializedName("authenticator")
    public AuthenticatorResult.AuthenticatorInfo authenticator = new AuthenticatorResult.AuthenticatorInfo();

    /**
     * The authenticator list response sent along with the request. It has no default, so it stays
     * null unless assigned.
     */
    @SerializedName("prepare")
    public AuthenticatorResult prepare;

    /**
     * Type of the session value
     */
    @SerializedName("sessionType")
    public String sessionType;

    /**
     * ssoToken or oidcCookie
     */
    @SerializedName("sessionValue")
    public String sessionValue;

    /**
     * params
     */
    @SerializedName("parameters")
    public AuthorizeParameters parameters = new AuthorizeParameters();

    /**
     * Authorization parameters under their snake_case JSON names. Every value is a string, max_age
     * included.
     */
    public static class AuthorizeParameters {

        @SerializedName("response_type")
        public String responseType;

        @SerializedName("client_id")
        public String clientId;

        @SerializedName("redirect_uri")
        public String redirectUri;

        @SerializedName("nonce")
        public String nonce;

        @SerializedName("state")
        public String state;

        @SerializedName("scope")
        public String scope;

        @SerializedName("display")
        public String display;

        @SerializedName("acr_values")
        public String acrValues;

        @SerializedName("device_info")
        public String deviceInfo;

        @SerializedName("prompt")
        public String prompt;

        @SerializedName("max_age")
        public String maxAge;

    }


}
