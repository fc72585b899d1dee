package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants;

/**
 * Values collected for one sign operation. The counter is a long, so values beyond the int range
 * fit. Byte arrays are kept by reference, not copied.
 */
public class SignData {

    private int authenticatorIndex;
    private CommonConstants.AuthenticationAlgorithm algorithm;
    private long counter;
    private short version;
    private byte[] signature;
    private byte[] challenge;
    private byte[] publicKey;
    private byte[] attestation;
    private byte[] nonce;
    private String caller;
    private byte[] extension;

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

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public void setChallenge(byte[] challenge) {
        this.challenge = challenge;
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public void setAttestation(byte[] attestation) {
        this.attestation = attestation;
    }

    public void setNonce(byte[] nonce) {
        this.nonce = nonce;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public void setExtension(byte[] extension) {
        this.extension = extension;
    }
}
