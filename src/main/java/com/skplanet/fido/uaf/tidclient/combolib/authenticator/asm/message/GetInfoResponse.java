/*
 * Get-info command result whose tag is fixed to the get-info response. It holds a status code, an
 * API version and an authenticator list, and only the list can be read back. All three stay at
 * their defaults (0, 0, null) until set.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.model.AuthenticatorInfo;

import java.util.List;

public class GetInfoResponse extends CommandResponse {

    private short statusCode;
    /**
     * Uses model.AuthenticatorInfo, not the class of the same name in this message package, so the
     * two kinds cannot share one list.
     */
    private List<AuthenticatorInfo> authenticators;

    public GetInfoResponse() {
        super(CommonConstants.CommandTag.TAG_UAFV1_GETINFO_CMD_RESPONSE);
    }

    private short apiVersion;

    public void setApiVersion(short apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setStatusCode(short statusCode) {
        this.statusCode = statusCode;
    }

    public List<AuthenticatorInfo> getAuthenticators() {
        return authenticators;
    }

    public void setAuthenticators(List<AuthenticatorInfo> authenticators) {
        this.authenticators = authenticators;
    }
}
