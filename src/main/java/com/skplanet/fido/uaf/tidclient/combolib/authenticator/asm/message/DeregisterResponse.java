/*
 * Deregister command result: only the fixed tag plus the inherited result code.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants;

public class DeregisterResponse extends CommandResponse {

    public DeregisterResponse() {
        super(CommonConstants.CommandTag.TAG_UAFV1_DEREGISTER_CMD_RESPONSE);
    }
}
