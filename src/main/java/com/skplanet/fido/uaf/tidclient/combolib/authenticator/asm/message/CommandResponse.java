/*
 * Base for the command responses. Each subclass constructor fixes the tag, which has no setter,
 * and the result code stays 0 until setResultCode runs. The package-private constructor keeps
 * subclasses in this package.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants;

public class CommandResponse {

    private CommonConstants.CommandTag tag;
    private int resultCode;

    CommandResponse(CommonConstants.CommandTag tag) {
        this.tag = tag;
    }

    public CommonConstants.CommandTag getTag() {
        return tag;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
