/*
 * Holds an authenticator's capabilities as seven numeric fields and converts them to and from the
 * fixed byte record described on the class. The byte constructor parses such a record, and toBytes
 * produces one. UafMessageBuilder.buildGetInfoResponse embeds that output as the metadata TLV and
 * also reads tcDisplay to decide whether display details follow.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.model;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.tlv.ByteUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Binary form is a fixed 15-byte record. It holds authenticator type 2, maximum key handles 1,
 * user verification 4, key protection 2, matcher protection 2, transaction confirmation display 2
 * and authentication algorithm 2 bytes. The byte constructor and toBytes must keep this field order.
 */
public class AuthenticatorMetadata {
    private int authenticatorType;
    /**
     * Stored from a single byte; it has a setter, and toBytes is the only code shown that reads
     * it.
     */
    private short maxKeyHandles;
    private long userVerification;
    private int keyProtection;
    private int matcherProtection;
    /**
     * Any value above zero makes buildGetInfoResponse write the display content type and PNG
     * characteristics.
     */
    private int tcDisplay;
    private int authenticationAlgorithm;

    public AuthenticatorMetadata() {

    }

    /**
     * Reads the fields in record order from a stream over metadataBytes. Input shorter than 15
     * bytes does not throw: ByteArrayInputStream.read copies only what remains and returns -1 once
     * empty, so the unfilled arrays keep their zero bytes. Bytes past the fifteenth are ignored.
     */
    public AuthenticatorMetadata(byte[] metadataBytes) {
        ByteArrayInputStream bais = new ByteArrayInputStream(metadataBytes);
        byte[] authenticatorTypeBytes = new byte[2];
        byte[] maxKeyHandlesBytes = new byte[1];
        byte[] userVerificationBytes = new byte[4];
        byte[] keyProtectionBytes = new byte[2];
        byte[] matcherProtectionBytes = new byte[2];
        byte[] tcDisplayBytes = new byte[2];
        byte[] authenticationAlgorithmBytes = new byte[2];
        bais.read(authenticatorTypeBytes,0,2);
        bais.read(maxKeyHandlesBytes,0,1);
        bais.read(userVerificationBytes,0,4);
        bais.read(keyProtectionBytes,0,2);
        bais.read(matcherProtectionBytes,0,2);
        bais.read(tcDisplayBytes,0,2);
        bais.read(authenticationAlgorithmBytes,0,2);
        authenticatorType = ByteUtils.readIntLE(authenticatorTypeBytes);
        maxKeyHandles = ByteUtils.byteToShortMasked(maxKeyHandlesBytes[0]);
        // Only four bytes are read for the user verification, although it is held in a long.
        userVerification = ByteUtils.readLongLE(userVerificationBytes);
        keyProtection = ByteUtils.readIntLE(keyProtectionBytes);
        matcherProtection = ByteUtils.readIntLE(matcherProtectionBytes);
        tcDisplay = ByteUtils.readIntLE(tcDisplayBytes);
        authenticationAlgorithm = ByteUtils.readIntLE(authenticationAlgorithmBytes);
    }

    public int getAuthenticatorType() {
        return authenticatorType;
    }

    public void setAuthenticatorType(int authenticatorType) {
        this.authenticatorType = authenticatorType;
    }

    public void setMaxKeyHandles(short maxKeyHandles) {
        this.maxKeyHandles = maxKeyHandles;
    }

    public long getUserVerification() {
        return userVerification;
    }

    public void setUserVerification(long userVerification) {
        this.userVerification = userVerification;
    }

    public int getKeyProtection() {
        return keyProtection;
    }

    public void setKeyProtection(int keyProtection) {
        this.keyProtection = keyProtection;
    }

    public int getMatcherProtection() {
        return matcherProtection;
    }

    public void setMatcherProtection(int matcherProtection) {
        this.matcherProtection = matcherProtection;
    }

    public int getTcDisplay() {
        return tcDisplay;
    }

    public void setTcDisplay(int tcDisplay) {
        this.tcDisplay = tcDisplay;
    }

    public int getAuthenticationAlgorithm() {
        return authenticationAlgorithm;
    }

    public void setAuthenticationAlgorithm(int authenticationAlgorithm) {
        this.authenticationAlgorithm = authenticationAlgorithm;
    }

    /**
     * Writes the same 15-byte layout, and each write keeps only the first n bytes of the helper's
     * result. For example, userVerification takes the first 4 bytes of longToBytesLE's output,
     * matching the 4-byte read in the constructor. ByteArrayOutputStream.write(byte[], int, int)
     * declares no IOException, so no try block is needed.
     */
    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ByteUtils.intToBytes2LE(authenticatorType),0,2);
        out.write(ByteUtils.shortToSingleByte(maxKeyHandles),0,1);
        out.write(ByteUtils.longToBytesLE(userVerification),0,4);
        out.write(ByteUtils.intToBytes2LE(keyProtection),0,2);
        out.write(ByteUtils.intToBytes2LE(matcherProtection),0,2);
        out.write(ByteUtils.intToBytes2LE(tcDisplay),0,2);
        out.write(ByteUtils.intToBytes2LE(authenticationAlgorithm),0,2);
        return out.toByteArray();
    }
}
