/*
 * Mutable holder for the parts of one key registration: version, key index, algorithm, public key
 * format, counter, timestamp, challenge, key ID, public key, AAID, registration data, protocol
 * tag, signature and attestation certificates. RegisterResponse carries it through
 * getRegistrationInfo. Only the key ID and public key can be read back, and every array is stored
 * by reference.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants;

import java.util.ArrayList;

public class RegistrationInfo {

    private short version;
    private int keyIndex;
    private CommonConstants.AuthenticationAlgorithm algorithm;
    private CommonConstants.PubKeyRepresentationFormat publicKeyFormat;
    private long counter;
    private long timestamp;
    private byte[] challenge;
    private byte[] keyId;
    private byte[] publicKey;
    private String aaid;
    private byte[] keyRegistrationData;
    private CommonConstants.UAFProtocolTag protocolTag;
    private byte[] signature;
    /**
     * Stays null until the first addAttestationCertificate call, so an instance with no
     * certificates has no list at all rather than an empty one.
     */
    private ArrayList<byte[]> attestationCertificates;

    public void setVersion(short version) {
        this.version = version;
    }

    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    public void setAlgorithm(CommonConstants.AuthenticationAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    public void setPublicKeyFormat(CommonConstants.PubKeyRepresentationFormat publicKeyFormat) {
        this.publicKeyFormat = publicKeyFormat;
    }

    public void setCounter(long counter) {
        this.counter = counter;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setChallenge(byte[] challenge) {
        this.challenge = challenge;
    }

    public byte[] getKeyId() {
        return keyId;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    public void setKeyId(byte[] keyId) {
        this.keyId = keyId;
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setKeyRegistrationData(byte[] keyRegistrationData) {
        this.keyRegistrationData = keyRegistrationData;
    }

    public void setProtocolTag(CommonConstants.UAFProtocolTag protocolTag) {
        this.protocolTag = protocolTag;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    /**
     * Appends in call order and accepts duplicates and null entries. For example, adding certA and
     * then certB gives the list [certA, certB].
     */
    public void addAttestationCertificate(byte[] certificate) {
        if (attestationCertificates == null) {
            attestationCertificates = new ArrayList<>();
        }

        attestationCertificates.add(certificate);
    }
}
