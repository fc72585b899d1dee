package com.skplanet.fido.uaf.tidclient.combolib.authenticator.model;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.tlv.ByteUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Binary form is a fixed 15-byte record. It holds protocol version 2, authenticator type 1,
 * timestamp 4, key protection 2, matcher protection 2, user verification 2 and attachment hint 2
 * bytes. The byte constructor and toBytes must keep this field order.
 */
public class AuthenticatorMetadata {
    private int protocolVersion;
    private short authenticatorType;
    private long timestamp;
    private int keyProtection;
    private int matcherProtection;
    private int userVerification;
    private int attachmentHint;

    public AuthenticatorMetadata() {

    }

    /**
     * Bytes past the fifteenth are ignored. A shorter array does not throw:
     * ByteArrayInputStream.read stops at the end and leaves unfilled bytes zero, so those fields
     * decode from zeros. A null array throws NullPointerException.
     */
    public AuthenticatorMetadata(byte[] metadataBytes) {
        ByteArrayInputStream bais = new ByteArrayInputStream(metadataBytes);
        byte[] protocolVersionBytes = new byte[2];
        byte[] authenticatorTypeBytes = new byte[1];
        byte[] timestampBytes = new byte[4];
        byte[] keyProtectionBytes = new byte[2];
        byte[] matcherProtectionBytes = new byte[2];
        byte[] userVerificationBytes = new byte[2];
        byte[] attachmentHintBytes = new byte[2];
        bais.read(protocolVersionBytes,0,2);
        bais.read(authenticatorTypeBytes,0,1);
        bais.read(timestampBytes,0,4);
        bais.read(keyProtectionBytes,0,2);
        bais.read(matcherProtectionBytes,0,2);
        bais.read(userVerificationBytes,0,2);
        bais.read(attachmentHintBytes,0,2);
        protocolVersion = ByteUtils.readIntLE(protocolVersionBytes);
        authenticatorType = ByteUtils.byteToShortMasked(authenticatorTypeBytes[0]);
        // Only four bytes are read for the timestamp, although it is held in a long.
        timestamp = ByteUtils.readLongLE(timestampBytes);
        keyProtection = ByteUtils.readIntLE(keyProtectionBytes);
        matcherProtection = ByteUtils.readIntLE(matcherProtectionBytes);
        userVerification = ByteUtils.readIntLE(userVerificationBytes);
        attachmentHint = ByteUtils.readIntLE(attachmentHintBytes);
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setAuthenticatorType(short authenticatorType) {
        this.authenticatorType = authenticatorType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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

    public int getUserVerification() {
        return userVerification;
    }

    public void setUserVerification(int userVerification) {
        this.userVerification = userVerification;
    }

    public int getAttachmentHint() {
        return attachmentHint;
    }

    public void setAttachmentHint(int attachmentHint) {
        this.attachmentHint = attachmentHint;
    }

    /**
     * Writes the same 15-byte layout the byte constructor reads, taking only the first 2, 1 or 4
     * bytes of each helper's output. ByteArrayOutputStream.write(byte[], int, int) throws no
     * checked exception, so no try is needed.
     */
    // The UAF names of the record's fields (Authenticator Metadata of the UAF authenticator
    // commands): the 2-byte type flags, the 1-byte maximum of key handles, the 4-byte user
    // verification, the transaction confirmation display and the signature algorithm.
    public void setAuthenticatorType(int typeFlags) {
        this.protocolVersion = typeFlags;
    }

    public void setMaxKeyHandles(short maxKeyHandles) {
        this.authenticatorType = maxKeyHandles;
    }

    public void setUserVerification(long userVerification) {
        this.timestamp = userVerification;
    }

    public void setTcDisplay(int tcDisplay) {
        this.userVerification = tcDisplay;
    }

    public void setAuthenticationAlgorithm(int authenticationAlgorithm) {
        this.attachmentHint = authenticationAlgorithm;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ByteUtils.intToBytes2LE(protocolVersion),0,2);
        out.write(ByteUtils.shortToSingleByte(authenticatorType),0,1);
        out.write(ByteUtils.longToBytesLE(timestamp),0,4);
        out.write(ByteUtils.intToBytes2LE(keyProtection),0,2);
        out.write(ByteUtils.intToBytes2LE(matcherProtection),0,2);
        out.write(ByteUtils.intToBytes2LE(userVerification),0,2);
        out.write(ByteUtils.intToBytes2LE(attachmentHint),0,2);
        return out.toByteArray();
    }
}
