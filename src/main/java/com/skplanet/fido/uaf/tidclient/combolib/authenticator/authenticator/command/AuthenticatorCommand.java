/*
 * Holds the fields every parsed command shares. Authenticator.parseRequest returns its subclasses,
 * and AuthenticatorSession tells them apart with instanceof.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.command;

/**
 * A parsed authenticator command (UAF Authenticator Commands).
 */
public abstract class AuthenticatorCommand {
    private short authenticatorIndex;
    private String appId;
    /**
     * The first 32 bytes of every key handle; Sign accepts only handles that start with it.
     */
    private byte[] keyHandleAccessToken;

    public short getAuthenticatorIndex() {
        return authenticatorIndex;
    }

    public void setAuthenticatorIndex(short authenticatorIndex) {
        this.authenticatorIndex = authenticatorIndex;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public byte[] getKeyHandleAccessToken() {
        return keyHandleAccessToken;
    }

    public void setKeyHandleAccessToken(byte[] keyHandleAccessToken) {
        this.keyHandleAccessToken = keyHandleAccessToken;
    }
}
