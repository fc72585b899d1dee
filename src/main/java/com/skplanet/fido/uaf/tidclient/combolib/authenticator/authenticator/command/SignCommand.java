/*
 * Sign input, matched against earlier registrations by its key handles and the access token;
 * finalChallenge and the transaction hash go into the signed assertion.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.command;

import java.util.List;

public class SignCommand extends AuthenticatorCommand {
    /**
     * When this is non-null it is hashed, and the hash is placed in the assertion.
     */
    private byte[] transactionContent;
    private byte[] userVerifyToken;
    private byte[] finalChallenge;
    /**
     * A null list, or one with no match, gives ACCESS_DENIED.
     */
    private List<byte[]> keyHandles;

    public byte[] getTransactionContent() {
        return transactionContent;
    }

    public void setTransactionContent(byte[] transactionContent) {
        this.transactionContent = transactionContent;
    }

    public void setUserVerifyToken(byte[] userVerifyToken) {
        this.userVerifyToken = userVerifyToken;
    }

    public byte[] getFinalChallenge() {
        return finalChallenge;
    }

    public void setFinalChallenge(byte[] finalChallenge) {
        this.finalChallenge = finalChallenge;
    }

    public List<byte[]> getKeyHandles() {
        return keyHandles;
    }

    public void setKeyHandles(List<byte[]> keyHandles) {
        this.keyHandles = keyHandles;
    }
}
