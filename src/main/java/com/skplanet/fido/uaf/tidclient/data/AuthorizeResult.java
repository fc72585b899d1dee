/*
 * Outcome of an authorize call. ServerErrorResponse keeps the error code and SDK message, and the
 * callback code, access token and client id are set afterwards through setters.
 */
package com.skplanet.fido.uaf.tidclient.data;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorStatus;

/**
 * Result of an authorize request
 */
public class AuthorizeResult extends ServerErrorResponse {
    private String callBackCode;
    private String accessToken;
    private String clientId;

    /**
     * Takes the numeric code from the status and passes no SDK message.
     */
    public AuthorizeResult(AuthenticatorStatus errorCode) {
        super(errorCode.getCode(), null);
    }

    public AuthorizeResult(AuthenticatorStatus errorCode, String sdkMessage) {
        super(errorCode.getCode(), sdkMessage);
    }

    /**
     * Takes the raw numeric code as given, with no AuthenticatorStatus lookup.
     */
    public AuthorizeResult(int errorCode, String sdkMessage) {
        super(errorCode, sdkMessage);
    }

    public String getCallBackCode() {
        return callBackCode;
    }

    public void setCallBackCode(String callBackCode) {
        this.callBackCode = callBackCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public String toString() {
        // Adds one line each for the callback code, access token and client id after the
        // superclass text. Unset values print as null.
        return new StringBuilder(super.toString())
                .append("\n").append("CallBack Code : " + getCallBackCode())
                .append("\n").append("access Token : " + getAccessToken())
                .append("\n").append("client Id " + getClientId()).toString();
    }

}
