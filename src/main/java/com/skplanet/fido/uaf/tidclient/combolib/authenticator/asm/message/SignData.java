/*
 * Mutable holder for the values of one signing step: authenticator index, algorithm, counter,
 * version, nonce, challenge, transaction content hash, key ID, signature, AAID and signed data. It
 * has setters only and is handed to SignResponse through setSignData. Arrays are stored by
 * reference, so later changes to a passed array show through. Until set, arrays and strings are
 * null and the counter and version are 0.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants;

public class SignData {

    private int authenticatorIndex;
    private CommonConstants.AuthenticationAlgorithm algorithm;
    private long counter;
    private short version;
    private byte[] nonce;
    private byte[] challenge;
    private byte[] transactionContentHash;
    private byte[] keyId;
    private byte[] signature;
    private String aaid;
    private byte[] signedData;

    public void setAuthenticatorIndex(int authenticatorIndex) {
        this.authenticatorIndex = authenticatorIndex;
    }

    public void setAlgorithm(CommonConstants.AuthenticationAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    public void setCounter(long counter) {
        this.counter = counter;
    }

    public void setVersion(short version) {
        this.version = version;
    }

    public void setNonce(byte[] nonce) {
        this.nonce = nonce;
    }

    public void setChallenge(byte[] challenge) {
        this.challenge = challenge;
    }

    public void setTransactionContentHash(byte[] transactionContentHash) {
        this.transactionContentHash = transactionContentHash;
    }

    public void setKeyId(byte[] keyId) {
        this.keyId = keyId;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setSignedData(byte[] signedData) {
        this.signedData = signedData;
    }
}
