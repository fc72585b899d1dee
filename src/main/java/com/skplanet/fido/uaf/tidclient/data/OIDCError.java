/*
 * Error response that adds an error result and a response message to the code and message kept by
 * ServerErrorResponse.
 */
package com.skplanet.fido.uaf.tidclient.data;

import com.google.gson.Gson;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorStatus;

/**
 * Error response include server/sdk message<br>
 */
public class OIDCError extends ServerErrorResponse {
    private String errorResult;
    /**
     * response message
     */
    private String responseMessage;

    /**
     * Takes both code and message from the status, whereas the int constructor uses the caller's
     * message.
     */
    public OIDCError(AuthenticatorStatus errorCode) {
        super(errorCode.getCode(), errorCode.getMessage());
    }

    public OIDCError(int errorCode, String sdkMessage) {
        super(errorCode, sdkMessage);
    }

    public String getErrorResult() {
        return errorResult;
    }

    public void setErrorResult(String errorResult) {
        this.errorResult = errorResult;
    }

    /**
     * Returns the superclass's error description under another name.
     */
    public String getErrorMessage() {
        return getErrorDescription();
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    /**
     * Returns this so the call can be chained onto a constructor.
     */
    public OIDCError setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;

        return this;
    }

    public String toJson() {
        // Serializes this object's non-transient fields, inherited ones included, with a fresh
        // Gson.
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        return new StringBuilder(super.toString())
                .append("\n").append("error Result : " + errorResult)
                .append("\n").append("error Message :  " + getErrorMessage())
                .append("\n").toString();
    }

}
