/*
 * Declares the ASM in two directions. The build methods take an authenticator index, a request
 * object and the caller ID and return bytes, and parseResponse reads bytes back into a
 * CommandResponse. completeRegistration and buildAssertionResponse then take a parsed register or
 * sign response, with the app ID, caller ID and index, to make the ASM-side result.
 * getKeyHandlesByAppId and getAuthenticatorList answer lookups without building a message.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.AssertionMessage;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.AssertionPayload;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.AuthenticatorList;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.ClientInfoList;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.CommandResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.DeregisterResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.GetInfoResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.KeyHandleRequest;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.OpenSettingsResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.RegisterResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.RegistrationRequest;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.SignRequest;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message.SignResponse;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorException;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/**
 * The ASM: turns ASM requests into authenticator commands and authenticator responses into ASM
 * responses, keeping the key records.
 */
public interface AsmService {
    byte[] getAuthenticatorInfo();

    void registerListener(DeregisterResponse authenticatorResponseListener);

    void setEventCallback(OpenSettingsResponse asmHost);

    byte[] buildRegistrationMessage(int authenticatorIndex, RegistrationRequest registrationRequest, String callerId)
            throws UnsupportedEncodingException, NoSuchAlgorithmException;

    /**
     * Unlike registration, this also takes the key handle and user name of an existing key, and it
     * may throw AsmException.
     */
    byte[] buildAuthenticationMessage(int authenticatorIndex, SignRequest signRequest, String callerId, byte[] keyHandle, String userName)
            throws AsmException, UnsupportedEncodingException, NoSuchAlgorithmException;

    /**
     * The key ID to remove comes from keyHandleRequest, and it may throw AsmException.
     */
    byte[] buildDeregistrationMessage(int authenticatorIndex, KeyHandleRequest keyHandleRequest, String callerId)
            throws AsmException, UnsupportedEncodingException, NoSuchAlgorithmException;

    byte[] buildOpenSettingsMessage(int authenticatorIndex);

    ClientInfoList getKeyHandlesByAppId(int authenticatorIndex, String appId);

    /**
     * This is the only method here that takes raw response bytes in, and its typed result feeds
     * the complete and assertion methods below.
     */
    CommandResponse parseResponse(byte[] uafResponse) throws AuthenticatorException, UnsupportedEncodingException;

    AuthenticatorList getAuthenticatorList(GetInfoResponse info);

    /**
     * Registration is the only completion step that takes the user name.
     */
    AssertionPayload completeRegistration(RegisterResponse response, String appId, String callerId, int authenticatorIndex, String userName);

    AssertionMessage buildAssertionResponse(SignResponse signResponse, String appId, String callerId, int authenticatorIndex);
}
