package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.CommonConstants;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.protocol.model.AuthenticatorDescriptor;

import java.util.List;

public class GetInfoResponse extends CommandResponse {

    /**
     * statusCode is separate from the inherited resultCode and has no getter. The authenticators
     * list stays null until it is set.
     */
    private short statusCode;
    private List<AuthenticatorDescriptor> authenticators;

    public GetInfoResponse() {
        super(CommonConstants.CommandTag.TAG_UAFV1_GETINFO_CMD_RESPONSE);
    }

    public void setStatusCode(short statusCode) {
        this.statusCode = statusCode;
    }

    public List<AuthenticatorDescriptor> getAuthenticators() {
        return authenticators;
    }

    public void setAuthenticators(List<AuthenticatorDescriptor> authenticators) {
        this.authenticators = authenticators;
    }
}
