/*
 * Gathers everything one authenticator command needs. AuthenticatorSession hands command bytes to
 * parseRequest and gets keys and an unlockable Signature by key alias. It reads and bumps counters
 * keyed by the base64url key ID, then assembles its TLV replies with the build methods. One key
 * must reach generateKeyPair and getSignature under the same alias, which is made by
 * KeyStoreUtil.buildKeyName.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator;

import android.hardware.fingerprint.FingerprintManager;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.BytePair;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.command.AuthenticatorCommand;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.data.CounterState;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.model.AuthenticatorInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.List;

/**
 * The authenticator's parts that AuthenticatorSession drives: command parsing, keys, user
 * verification, counters and the TLV of its responses.
 */
public interface Authenticator {
    AuthenticatorCommand parseRequest(byte[] cmdBytes) throws AuthenticatorException, UnsupportedEncodingException;

    List<AuthenticatorInfo> buildAuthenticatorInfos(String keyType);

    byte[] hashWithAppId(byte[] data, String appId) throws IOException, NoSuchAlgorithmException;

    byte[] buildStatusResponse(int status);

    byte[] buildCommandResponse(CommonConstants.CommandTag cmdTag, int status);

    boolean isFingerprintHardwareAvailable();

    boolean hasEnrolledFingerprint();

    Signature getSignature(String keyId) throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableEntryException, CertificateException;

    /**
     * AuthenticatorSession passes useAutoDetect as true only when the authenticator index of its
     * AAID is 0.
     */
    KeyPair generateKeyPair(String keyId, boolean useAutoDetect) throws InvalidAlgorithmParameterException,
            NoSuchAlgorithmException, NoSuchProviderException;

    boolean hasKey(String keyId);

    boolean isKeyUsable(String keyId);

    boolean deleteOtherAliases(String prefix, String aliasExcept);

    void startFingerprintAuth(FingerprintManager.CryptoObject cryptoObject);

    void cancelFingerprintAuth();

    /**
     * The session calls this with flags 1 and key length 1 both when registering and when signing,
     * changing only the public key format, which is NONE when signing.
     */
    byte[] buildRegistrationData(int flags, short keyLength, CommonConstants.AuthenticationAlgorithm authAlgorithm,
                                 CommonConstants.PubKeyRepresentationFormat pubKeyFormat) throws IOException;

    /**
     * The session fills signCount with a zero sign counter followed by the registration counter,
     * both made by ByteUtils.longToBytesLE.
     */
    byte[] buildRegResponseData(byte[] aaid, byte[] assertionInfo, byte[] challenge, byte[] keyId,
                                byte[] signCount, byte[] publicKey);

    byte[] buildAuthResponseData(byte[] aaid, byte[] assertionInfo, byte[] assertionNonce, byte[] serverChallenge,
                                 byte[] txHash, byte[] keyId, byte[] signCount);

    /**
     * The session passes null for certs and signWithBasic, handing over only the surrogate
     * signature and the key handle.
     */
    byte[] buildAssertionResponse(int statusCode, byte[] response, byte[] signForSurr,
                                  List<byte[]> certs, byte[] signWithBasic, byte[] keyHandle);

    /**
     * When answering a sign command, the session passes null for the user name and key handle
     * pairs.
     */
    byte[] buildTlvResponse(int statusCode, List<BytePair> usernameKeyHandles, byte[] authenticatorOutput, byte[] signData);

    byte[] buildInfoResponse(List<AuthenticatorInfo> availableAuthenticatorInfoList);

    /**
     * Called with the base64url key ID; registration reads only the registration counter from the
     * result.
     */
    CounterState getCounterState(String keyId);

    /**
     * The session stores its last value plus one here before signing and ignores the boolean.
     */
    boolean updateSignCounter(String keyId, long counter);

    boolean updateRegCounter(long counter);

    /**
     * Called on deregistration with the key ID text exactly as the command carried it.
     */
    void removeSignCounter(String keyId);
}
