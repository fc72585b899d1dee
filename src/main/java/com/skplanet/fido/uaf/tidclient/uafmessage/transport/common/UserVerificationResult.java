package com.skplanet.fido.uaf.tidclient.uafmessage.transport.common;

/**
 * Server's verdict on one assertion.
 */
public class UserVerificationResult {
    private String aaid;
    private String keyID;
    private int statusCode;
}
