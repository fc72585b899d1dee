package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants;

import java.util.List;

/**
 * Sign command result. Pairs and assertion are set apart from signData, and the getters return the
 * stored list and array without copying.
 */
public class SignResponse extends CommandResponse {

    private SignData signData;
    private List<BytePair> pairs;
    private byte[] assertion;

    public SignResponse() {
        super(CommonConstants.CommandTag.TAG_UAFV1_SIGN_CMD_RESPONSE);
    }

    public void setSignData(SignData signData) {
        this.signData = signData;
    }

    public List<BytePair> getPairs() {
        return pairs;
    }

    public void setPairs(List<BytePair> pairs) {
        this.pairs = pairs;
    }

    public byte[] getAssertion() {
        return assertion;
    }

    public void setAssertion(byte[] assertion) {
        this.assertion = assertion;
    }
}
