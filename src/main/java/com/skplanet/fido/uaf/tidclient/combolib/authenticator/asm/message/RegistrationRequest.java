package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import com.google.gson.annotations.SerializedName;

/**
 * Arguments of an ASM Register request (RegisterIn).
 */
public class RegistrationRequest {
    @SerializedName("appID")
    private String appId;

    @SerializedName("username")
    private String username;

    @SerializedName("finalChallenge")
    private String finalChallenge;

    @SerializedName("attestationType")
    private int attestationType;

    public String getAppId() {
        return appId;
    }

    /**
     * The user name, which AsmServiceImpl hands to the authenticator's register command.
     */
    public String getUsername() {
        return username;
    }

    public String getFinalChallenge() {
        return finalChallenge;
    }

    /**
     * The attestation type asked for.
     */
    public int getAttestationType() {
        return attestationType;
    }
}
