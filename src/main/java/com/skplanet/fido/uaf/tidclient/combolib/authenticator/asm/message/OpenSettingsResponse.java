/*
 * Open-settings command result: only the fixed tag plus the inherited result code.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants;

public class OpenSettingsResponse extends CommandResponse {

    public OpenSettingsResponse() {
        super(CommonConstants.CommandTag.TAG_UAFV1_OPEN_SETTINGS_CMD_RESPONSE);
    }
}
