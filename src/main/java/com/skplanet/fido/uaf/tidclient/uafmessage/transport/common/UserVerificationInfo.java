package com.skplanet.fido.uaf.tidclient.uafmessage.transport.common;

/**
 * How the user was verified for one authenticator, as the server reports it.
 */
public class UserVerificationInfo {
    private String aaid;
    private String keyID;
    private long userVerification;
}
