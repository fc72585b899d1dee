/*
 * Wraps a list of this package's AuthenticatorInfo under the JSON key "Authenticators", with a
 * capital A that a reader must match exactly.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthenticatorList extends BaseMessage {

    @SerializedName("Authenticators")
    private List<AuthenticatorInfo> authenticators;

    public AuthenticatorList() {
    }

    public void setAuthenticators(List<AuthenticatorInfo> authenticators) {
        this.authenticators = authenticators;
    }
}
