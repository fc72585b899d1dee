/*
 * Register command result whose tag is fixed to the register response. It holds registration info,
 * key handle bytes and assertion bytes, each null until set. The result code inherited from
 * CommandResponse starts at 0.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants;

/**
 * Result of a register command. The key handle and assertion are raw bytes, stored and returned
 * by reference without copying.
 */
public class RegisterResponse extends CommandResponse {

    /**
     * Null until setRegistrationInfo is called. Nothing here ties it to keyHandle or assertion, so
     * callers must set each one separately.
     */
    private RegistrationInfo registrationInfo;
    private byte[] keyHandle;
    private byte[] assertion;

    public RegisterResponse() {
        super(CommonConstants.CommandTag.TAG_UAFV1_REGISTER_CMD_RESPONSE);
    }

    public RegistrationInfo getRegistrationInfo() {
        return registrationInfo;
    }

    public void setRegistrationInfo(RegistrationInfo registrationInfo) {
        this.registrationInfo = registrationInfo;
    }

    public byte[] getKeyHandle() {
        return keyHandle;
    }

    public void setKeyHandle(byte[] keyHandle) {
        this.keyHandle = keyHandle;
    }

    public byte[] getAssertion() {
        return assertion;
    }

    public void setAssertion(byte[] assertion) {
        this.assertion = assertion;
    }
}
