/*
 * Runs one authenticator command at a time. process parses the bytes and answers GetInfo,
 * Deregister and settings commands at once. For Register and Sign it parks the work in pending and
 * hands the key's Signature to the host. The host must later call onUserVerified with the unlocked
 * Signature, or onUserFailed with a status, before the TLV response is built. Counters go through
 * Authenticator keyed by the base64url key ID, which is also the suffix of the key alias.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator;

import android.util.Base64;

import com.skplanet.fido.core.SecureRandomSource;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.AsmCallback;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.command.AuthenticatorCommand;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.command.DeregisterCommand;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.command.GetInfoCommand;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.command.RegisterCommand;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.command.SignCommand;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.data.CounterState;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.keystore.KeyStoreUtil;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.tlv.ByteUtils;
import com.skplanet.fido.uaf.tidclient.util.Logger;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.Arrays;

/**
 * Runs one authenticator command. Register and Sign need the user: the signature of the key is
 * handed to the host through AsmCallback.initSignature, and the command ends in onUserVerified
 * once the host's fingerprint scan has unlocked it. Every outcome reaches the host through
 * AsmCallback.finishOperation.
 * <p>
 * A key handle is the key handle access token (32 bytes), the key ID (32 random bytes) and the
 * UTF-8 user name; the key itself stays in AndroidKeyStore under KeyStoreUtil.buildKeyName(aaid,
 * base64url key ID).
 */
public class AuthenticatorSession {
    private static final String TAG = AuthenticatorSession.class.getSimpleName();
    /**
     * Key IDs are this many random bytes, so their unpadded base64url text is 43 characters long.
     */
    private static final int KEY_ID_LENGTH = 32;
    /**
     * findKeyHandle compares the token against a 32-byte prefix with Arrays.equals, so only access
     * tokens of exactly this length can ever match a key handle.
     */
    private static final int TOKEN_LENGTH = 32;
    /**
     * URL-safe, unwrapped and unpadded, so aliases and counter keys contain no '+', '/', '=' or
     * line breaks.
     */
    private static final int B64 = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The pending state of a command, then its TLV response.
     */
    public static class SessionResult {
        private final AuthenticatorCommand command;
        /**
         * Register sets this to fresh random bytes, and Sign copies it out of the matched key
         * handle.
         */
        private byte[] keyId;
        /**
         * Only Register sets this; its public key is written into the registration data.
         */
        private KeyPair keyPair;
        private byte[] response;

        SessionResult(AuthenticatorCommand command) {
            this.command = command;
        }

        public byte[] getResponse() {
            return response;
        }
    }

    private final Authenticator authenticator;
    private final AsmCallback callback;
    private final String aaid;
    /**
     * Holds at most one command waiting for the user, so a second Register or Sign that comes
     * before the first ends replaces it.
     */
    private SessionResult pending;

    public AuthenticatorSession(Authenticator authenticator, AsmCallback callback, String keyType) {
        this.authenticator = authenticator;
        this.callback = callback;
        // Any keyType other than exactly "PIN", including null, selects the fingerprint AAID.
        this.aaid = AuthenticatorDefaults.getKeyIdForType("PIN".equals(keyType) ? "PIN" : "FPT");
    }

    public void process(byte[] commandBytes) {
        SessionResult result;
        try {
            AuthenticatorCommand command = authenticator.parseRequest(commandBytes);
            result = new SessionResult(command);
            if (command instanceof GetInfoCommand) {
                // The key type is worked back from the AAID through its index, so the info
                // describes the authenticator this session was built for.
                result.response = authenticator.buildInfoResponse(authenticator.buildAuthenticatorInfos(
                        AuthenticatorDefaults.getTypeForIndex(AuthenticatorDefaults.getIndexForKeyId(aaid))));
            } else if (command instanceof RegisterCommand) {
                result.keyId = new SecureRandomSource().randomBytes(KEY_ID_LENGTH);
                String alias = keyName(result.keyId);
                // A fingerprint unlocks the key itself; the PIN is checked before the key is used.
                result.keyPair = authenticator.generateKeyPair(alias, AuthenticatorDefaults.getIndexForKeyId(aaid) == 0);
                // No finishOperation is called here; the result reaches the host only through
                // onUserVerified or onUserFailed.
                askUser(result, alias);
                return;
            } else if (command instanceof SignCommand) {
                byte[] keyHandle = findKeyHandle((SignCommand) command);
                if (keyHandle == null) {
                    // When no usable key handle is found, the reply carries ACCESS_DENIED, yet
                    // finishOperation still gets true because a result exists.
                    result.response = authenticator.buildCommandResponse(CommonConstants.CommandTag.TAG_UAFV1_SIGN_CMD_RESPONSE,
                            AuthenticatorStatus.AUTHENTICATOR_ACCESS_DENIED.getCode());
                } else {
                    // Bytes 32 to 63 of the key handle are the key ID, which sits right after the
                    // access token.
                    result.keyId = Arrays.copyOfRange(keyHandle, TOKEN_LENGTH, TOKEN_LENGTH + KEY_ID_LENGTH);
                    askUser(result, keyName(result.keyId));
                    return;
                }
            } else if (command instanceof DeregisterCommand) {
                String keyId = ((DeregisterCommand) command).getKeyId();
                // The key ID text is used as given, so the alias and counter match the ones made
                // at registration only if it is the same base64url form that keyName produced.
                KeyStoreUtil.deleteKey(KeyStoreUtil.buildKeyName(aaid, keyId));
                authenticator.removeSignCounter(keyId);
                result.response = authenticator.buildStatusResponse(AuthenticatorStatus.OK.getCode());
            } else {
                // Every other parsed command, such as open settings, gets an OK settings response.
                result.response = authenticator.buildCommandResponse(CommonConstants.CommandTag.TAG_UAFV1_OPEN_SETTINGS_CMD_RESPONSE,
                        AuthenticatorStatus.OK.getCode());
            }
        } catch (Exception e) {
            Logger.error(TAG, "command failed : " + e);
            // Any exception, including one from key generation or getSignature, is reported as a
            // null result with success false.
            result = null;
        }
        callback.finishOperation(result, result != null);
    }

    private void askUser(SessionResult result, String alias) throws Exception {
        // pending is set before initSignature so that a host answering from inside that call still
        // finds the parked command.
        pending = result;
        callback.initSignature(authenticator.getSignature(alias), result);
    }

    /**
     * The user is verified and the signature is unlocked: build and sign the assertion.
     */
    public void onUserVerified(Signature signature) {
        SessionResult result = pending;
        // Taking and clearing pending in one step turns a repeated or late call into a no-op.
        pending = null;
        if (result == null) return;
        try {
            if (result.command instanceof RegisterCommand) {
                result.response = register((RegisterCommand) result.command, result, signature);
            } else {
                // Only Register and Sign are ever parked, so anything else here is a Sign command.
                result.response = sign((SignCommand) result.command, result, signature);
            }
            callback.finishOperation(result, true);
        } catch (Exception e) {
            Logger.error(TAG, "signing failed : " + e);
            callback.finishOperation(result, false);
        }
    }

    /**
     * The user cancelled or could not be verified.
     */
    public void onUserFailed(int status) {
        SessionResult result = pending;
        pending = null;
        if (result == null) return;
        CommonConstants.CommandTag tag = result.command instanceof RegisterCommand
                ? CommonConstants.CommandTag.TAG_UAFV1_REGISTER_CMD_RESPONSE : CommonConstants.CommandTag.TAG_UAFV1_SIGN_CMD_RESPONSE;
        // The host's status goes into the reply unchanged, under the register or sign tag of the
        // parked command.
        result.response = authenticator.buildCommandResponse(tag, status);
        callback.finishOperation(result, false);
    }

    private byte[] register(RegisterCommand command, SessionResult result, Signature signature) throws Exception {
        CounterState counters = authenticator.getCounterState(b64(result.keyId));
        // For example, a stored registration counter of 4 makes this registration 5, and the new
        // value is stored before signing.
        long regCounter = counters.getRegCounter() + 1;
        authenticator.updateRegCounter(regCounter);
        ByteArrayOutputStream counterBytes = new ByteArrayOutputStream();
        // The sign counter field comes first and is zero for a new key; the registration counter
        // follows.
        counterBytes.write(ByteUtils.longToBytesLE(0));
        counterBytes.write(ByteUtils.longToBytesLE(regCounter));

        byte[] assertionInfo = authenticator.buildRegistrationData(1, (short) 1, AuthenticatorDefaults.authAlgorithm,
                AuthenticatorDefaults.pubKeyFormat);
        byte[] krd = authenticator.buildRegResponseData(aaid.getBytes(UTF8), assertionInfo, command.getFinalChallenge(),
                result.keyId, counterBytes.toByteArray(), result.keyPair.getPublic().getEncoded());
        signature.update(krd);
        // The data is signed with the new key itself, which gives the surrogate signature.
        byte[] surrogateSignature = signature.sign();

        ByteArrayOutputStream keyHandle = new ByteArrayOutputStream();
        // The key handle is laid out as access token, key ID and then user name, which is why Sign
        // reads the key ID at offset 32.
        keyHandle.write(command.getKeyHandleAccessToken());
        keyHandle.write(result.keyId);
        keyHandle.write(command.getUsername().getBytes(UTF8));
        return authenticator.buildAssertionResponse(AuthenticatorStatus.OK.getCode(), krd, surrogateSignature, null, null,
                keyHandle.toByteArray());
    }

    private byte[] sign(SignCommand command, SessionResult result, Signature signature) throws Exception {
        String keyId = b64(result.keyId);
        // For example, after 9 signatures this assertion carries 10, and that value is stored
        // before signing.
        long signCounter = authenticator.getCounterState(keyId).getSignCounter() + 1;
        authenticator.updateSignCounter(keyId, signCounter);

        byte[] txHash = null;
        // The transaction hash is present only when content was given; otherwise null goes into
        // the assertion.
        if (command.getTransactionContent() != null) {
            txHash = MessageDigest.getInstance(AuthenticatorDefaults.hashAlgorithm).digest(command.getTransactionContent());
        }
        byte[] assertionInfo = authenticator.buildRegistrationData(1, (short) 1, AuthenticatorDefaults.authAlgorithm,
                CommonConstants.PubKeyRepresentationFormat.NONE);
        byte[] signedData = authenticator.buildAuthResponseData(aaid.getBytes(UTF8), assertionInfo,
                new SecureRandomSource().randomBytes(8), command.getFinalChallenge(), txHash, result.keyId,
                ByteUtils.longToBytesLE(signCounter));
        signature.update(signedData);
        return authenticator.buildTlvResponse(AuthenticatorStatus.OK.getCode(), null, signedData, signature.sign());
    }

    /**
     * The first key handle that was made for this key handle access token and whose key exists.
     */
    private byte[] findKeyHandle(SignCommand command) {
        if (command.getKeyHandles() == null) return null;
        for (byte[] keyHandle : command.getKeyHandles()) {
            // Handles shorter than 64 bytes, handles with another token and handles whose key is
            // gone from AndroidKeyStore are skipped, and the first one that passes is used.
            if (keyHandle.length >= TOKEN_LENGTH + KEY_ID_LENGTH
                    && Arrays.equals(Arrays.copyOf(keyHandle, TOKEN_LENGTH), command.getKeyHandleAccessToken())
                    && keyExists(keyName(Arrays.copyOfRange(keyHandle, TOKEN_LENGTH, TOKEN_LENGTH + KEY_ID_LENGTH)))) {
                return keyHandle;
            }
        }
        return null;
    }

    private String keyName(byte[] keyId) {
        return KeyStoreUtil.buildKeyName(aaid, b64(keyId));
    }

    private static boolean keyExists(String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            return keyStore.containsAlias(alias);
        } catch (Exception e) {
            // Any keystore error counts as a missing key, which ends the sign command in
            // ACCESS_DENIED.
            return false;
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.encodeToString(bytes, B64);
    }
}
