/*
 * Fingerprint and PIN authenticator that parses TLV commands, describes its authenticator entries,
 * hashes data with an app ID, drives FingerprintManager and builds TLV responses, handing most
 * work to the shared TlvCommandParser, UafMessageBuilder and KeyStoreUtil. Counters go through a
 * CounterRepository backed by CounterStore. Fingerprint use is gated by the USE_FINGERPRINT
 * permission, detected hardware and enrolled fingerprints. startFingerprintAuth sends results to
 * the callback given at construction, and cancelFingerprintAuth stops the pending scan. A key
 * counts as present only if a signer can be built for it.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.BytePair;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.command.AuthenticatorCommand;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.data.CounterState;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.keystore.KeyStoreUtil;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.model.AuthenticatorInfo;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.model.AuthenticatorMetadata;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.message.TlvCommandParser;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.message.UafMessageBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

public class FingerprintAuthenticator implements Authenticator {

    private static final String TAG = FingerprintAuthenticator.class.getSimpleName();
    /**
     * The parser, builder and counter store are static, so constructing another instance replaces
     * them for every existing instance. authCallback is kept per instance.
     */
    private static TlvCommandParser requestParser;
    private static UafMessageBuilder responseBuilder;
    private static CounterRepository counterStore;
    /**
     * Receives every result of startFingerprintAuth; it is assigned only in the constructor.
     */
    private FingerprintManager.AuthenticationCallback authCallback;
    private final FingerprintManager fingerprintManager;
    /**
     * Set only by startFingerprintAuth and cleared by cancelFingerprintAuth; null before any scan
     * starts and after a cancel.
     */
    private CancellationSignal cancelSignal;
    private Context context;

    public FingerprintAuthenticator(Context context, FingerprintManager.AuthenticationCallback authCallback) {
        requestParser = new TlvCommandParser();
        responseBuilder = new UafMessageBuilder();
        // Fetched by class through Context.getSystemService(Class), which is available from API
        // 23.
        fingerprintManager = context.getSystemService(FingerprintManager.class);
        this.authCallback = authCallback;
        this.counterStore = new CounterStore(context);
        this.context = context;
    }

    @Override
    public AuthenticatorCommand parseRequest(byte[] cmdBytes) throws AuthenticatorException, UnsupportedEncodingException {
        return requestParser.parseAuthenticatorCommand(cmdBytes);
    }

    /**
     * Builds both entries but returns a one-element list. Only the exact, case-sensitive string
     * "PIN" selects the PIN entry at index 1; anything else, including null or "pin", selects
     * fingerprint at index 0. The two entries differ only in AAID, index, userVerification (2 vs
     * 4) and matcherProtection (2 vs 1), and their AAID and index pairs match
     * AuthenticatorDefaults.getKeyIdForIndex.
     */
    @Override
    public List<AuthenticatorInfo> buildAuthenticatorInfos(String keyType) {
        List<AuthenticatorInfo> authenticatorInfos = new ArrayList<>();

        AuthenticatorMetadata fptAuthMetadata = new AuthenticatorMetadata();
        fptAuthMetadata.setAuthenticatorType(24);
        fptAuthMetadata.setMaxKeyHandles((short) 32);
        fptAuthMetadata.setUserVerification(2L);
        fptAuthMetadata.setKeyProtection(6);
        fptAuthMetadata.setMatcherProtection(2);
        fptAuthMetadata.setTcDisplay(3);
        fptAuthMetadata.setAuthenticationAlgorithm(AuthenticatorDefaults.authAlgorithm.getValue());

        AuthenticatorInfo fptAuthenticatorInfo = new AuthenticatorInfo();
        fptAuthenticatorInfo.setMetadata(fptAuthMetadata);
        fptAuthenticatorInfo.setAaid("CD01#07D2");
        fptAuthenticatorInfo.setAuthenticatorIndex((short) 0);
        fptAuthenticatorInfo.setAssertionScheme("UAFV1TLV");
        fptAuthenticatorInfo.setAttestationTypes(AuthenticatorDefaults.tags);
        fptAuthenticatorInfo.setTcDisplayContentType("image/png");
        fptAuthenticatorInfo.setTcDisplayPngCharacteristics(AuthenticatorDefaults.pngCharacteristics);

        AuthenticatorMetadata pinAuthMetadata = new AuthenticatorMetadata();
        pinAuthMetadata.setAuthenticatorType(24);
        pinAuthMetadata.setMaxKeyHandles((short) 32);
        pinAuthMetadata.setUserVerification(4L);
        pinAuthMetadata.setKeyProtection(6);
        pinAuthMetadata.setMatcherProtection(1);
        pinAuthMetadata.setTcDisplay(3);
        pinAuthMetadata.setAuthenticationAlgorithm(AuthenticatorDefaults.authAlgorithm.getValue());

        AuthenticatorInfo pinAuthenticatorInfo = new AuthenticatorInfo();
        pinAuthenticatorInfo.setMetadata(pinAuthMetadata);
        pinAuthenticatorInfo.setAaid("CD01#07D1");
        pinAuthenticatorInfo.setAuthenticatorIndex((short) 1);
        pinAuthenticatorInfo.setAssertionScheme("UAFV1TLV");
        pinAuthenticatorInfo.setAttestationTypes(AuthenticatorDefaults.tags);
        pinAuthenticatorInfo.setTcDisplayContentType("image/png");
        pinAuthenticatorInfo.setTcDisplayPngCharacteristics(AuthenticatorDefaults.pngCharacteristics);

        if (TextUtils.equals("PIN", keyType))
            authenticatorInfos.add(pinAuthenticatorInfo);
        else
            authenticatorInfos.add(fptAuthenticatorInfo);

        return authenticatorInfos;
    }

    /**
     * With a null or empty appId the input array comes back unhashed. Otherwise the digest is
     * taken over data followed by the UTF-8 bytes of appId, using
     * AuthenticatorDefaults.hashAlgorithm; for example 32 data bytes and appId "ab" hash 34 bytes,
     * and the result has the digest's length, not the input's.
     */
    @Override
    public byte[] hashWithAppId(byte[] data, String appId) throws IOException, NoSuchAlgorithmException {
        if (appId != null && appId.length() > 0) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(data);
            stream.write(appId.getBytes("UTF-8"));
            data = stream.toByteArray();
            stream.close();

            MessageDigest md = MessageDigest.getInstance(AuthenticatorDefaults.hashAlgorithm);
            md.update(data);
            data = md.digest();
        }

        return data;
    }

    /**
     * Delegates to buildDeregisterResponse, so a plain status reply uses the deregister response
     * layout.
     */
    @Override
    public byte[] buildStatusResponse(int status) {
        return responseBuilder.buildDeregisterResponse(status);
    }

    @Override
    public byte[] buildCommandResponse(CommonConstants.CommandTag cmdTag, int status) {
        return responseBuilder.buildCommandResponse(cmdTag, status);
    }

    // check hardware
    @Override
    public boolean isFingerprintHardwareAvailable() {
        // A missing permission is reported as no hardware instead of reaching FingerprintManager.
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
            return false;

        return fingerprintManager.isHardwareDetected();
    }

    // check enrolled fingerprint
    @Override
    public boolean hasEnrolledFingerprint() {
        // As above, a missing permission reads as no enrolled fingerprints.
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
            return false;

        return fingerprintManager.hasEnrolledFingerprints();
    }

    // Get signature
    @Override
    public Signature getSignature(String keyId) throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableEntryException, CertificateException {
        return KeyStoreUtil.createSigner(keyId);
    }

    // Generate key pair
    @Override
    public KeyPair generateKeyPair(String keyId, boolean useAutoDetect) throws
            InvalidAlgorithmParameterException,
            NoSuchAlgorithmException,
            NoSuchProviderException {
        return KeyStoreUtil.generateKeyPair(keyId, useAutoDetect);
    }

    /**
     * Same test as isKeyUsable, so a key whose signer cannot be created is reported as absent.
     */
    @Override
    public boolean hasKey(String keyId) {
        return isKeyUsable(keyId);
    }

    @Override
    public boolean isKeyUsable(String keyId) {
        // Any exception from createSigner is caught and read as false, as is a null signer.
        try {
            return KeyStoreUtil.createSigner(keyId) != null;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean deleteOtherAliases(String prefix, String aliasExcept) {
        return KeyStoreUtil.deleteOtherAliases(prefix, aliasExcept);
    }

    @Override
    public void startFingerprintAuth(FingerprintManager.CryptoObject cryptoObject) {
        // Returns without invoking the callback when not ready, so callers get no result in that
        // case.
        if (!this.isFingerprintReady())
            return;

        // The new signal replaces the field before the permission recheck, so
        // cancelFingerprintAuth acts on this signal even when authenticate is not reached.
        this.cancelSignal = new CancellationSignal();

        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
            return;

        // Flags are 0. With a null handler FingerprintManager delivers results on the main looper,
        // to this instance's authCallback.
        fingerprintManager.authenticate(cryptoObject, this.cancelSignal, 0, authCallback, null);
    }

    @Override
    public void cancelFingerprintAuth() {
        // The null check makes repeated calls harmless, and clearing the field keeps a cancelled
        // signal from being cancelled again.
        if (this.cancelSignal != null) {
            this.cancelSignal.cancel();
            this.cancelSignal = null;
        }
    }

    /**
     * Thin wrapper over encodeKeyInfo; its IOException passes straight through.
     */
    @Override
    public byte[] buildRegistrationData(int flags, short keyLength, CommonConstants.AuthenticationAlgorithm authAlgorithm, CommonConstants.PubKeyRepresentationFormat pubKeyFormat) throws IOException {
        return responseBuilder.encodeKeyInfo(flags, keyLength, authAlgorithm, pubKeyFormat);
    }

    /**
     * Forwards the six registration fields in the same order to buildKeyRecordData.
     */
    @Override
    public byte[] buildRegResponseData(byte[] aaid,
                                       byte[] assertionInfo,
                                       byte[] challenge,
                                       byte[] keyId,
                                       byte[] signCount,
                                       byte[] publicKey) {
        return responseBuilder.buildKeyRecordData(aaid,
                assertionInfo,
                challenge,
                keyId,
                signCount,
                publicKey);
    }

    /**
     * Forwards the seven authentication fields in the same order to buildSignedData.
     */
    @Override
    public byte[] buildAuthResponseData(byte[] aaid,
                                        byte[] assertionInfo,
                                        byte[] assertionNonce,
                                        byte[] serverChallenge,
                                        byte[] txHash,
                                        byte[] keyId,
                                        byte[] signCount) {
        return responseBuilder.buildSignedData(aaid,
                assertionInfo,
                assertionNonce,
                serverChallenge,
                txHash,
                keyId,
                signCount);
    }

    /**
     * Maps to buildRegisterResponse with the arguments in the same order.
     */
    @Override
    public byte[] buildAssertionResponse(int statusCode, byte[] response, byte[] signForSurr, List<byte[]> certs, byte[] signWithBasic, byte[] keyHandle) {
        return responseBuilder.buildRegisterResponse(statusCode,
                response,
                signForSurr,
                certs,
                signWithBasic,
                keyHandle);
    }

    /**
     * Maps to buildSignResponse with the arguments in the same order.
     */
    @Override
    public byte[] buildTlvResponse(int statusCode, List<BytePair> usernameKeyHandles, byte[] authenticatorOutput, byte[] signData) {
        return responseBuilder.buildSignResponse(statusCode, usernameKeyHandles, authenticatorOutput, signData);
    }

    /**
     * If encoding the info list throws IOException, this returns a bare GETINFO command response
     * carrying ERR_UNKNOWN (255) instead, so the exception never reaches the caller.
     */
    @Override
    public byte[] buildInfoResponse(List<AuthenticatorInfo> availableAuthenticatorInfoList) {
        byte[] result;

        try {
            result = responseBuilder.buildGetInfoResponse(AuthenticatorStatus.OK.getCode(),
                    availableAuthenticatorInfoList);
        } catch (IOException e) {
            result = responseBuilder.buildCommandResponse(CommonConstants.CommandTag.TAG_UAFV1_GETINFO_CMD_RESPONSE,
                    AuthenticatorStatus.ERR_UNKNOWN.getCode());
        }

        return result;
    }

    /**
     * Combines the single registration counter with the sign counter of this keyId; with the
     * CounterStore set by the constructor, a key with no stored counter reports 0.
     */
    @Override
    public CounterState getCounterState(String keyId) {
        return new CounterState(counterStore.getRegCounter(),
                counterStore.getSignCounter(keyId));
    }

    /**
     * With CounterStore, the update is refused (false) unless the new value is greater than the
     * stored one, so callers must check the result.
     */
    @Override
    public boolean updateSignCounter(String keyId, long counter) {
        return counterStore.updateSignCounter(keyId, counter);
    }

    @Override
    public boolean updateRegCounter(long counter) {
        return counterStore.updateRegCounter(counter);
    }

    /**
     * After removal, the key's counter reads as 0 again, so the next update for it needs only a
     * value above 0.
     */
    @Override
    public void removeSignCounter(String keyId) {
        counterStore.removeSignCounter(keyId);
    }

    /**
     * Requires the permission, detected hardware and at least one enrolled fingerprint; each
     * public check above tests only part of this.
     */
    private boolean isFingerprintReady() {
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
            return false;

        return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }
}
