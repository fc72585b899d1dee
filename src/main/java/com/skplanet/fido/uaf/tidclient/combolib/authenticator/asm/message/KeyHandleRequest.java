package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import com.google.gson.annotations.SerializedName;

/**
 * Arguments of an ASM Deregister request (DeregisterIn).
 */
public class KeyHandleRequest {
    @SerializedName("appID")
    private String appId;

    @SerializedName("keyID")
    private String keyId;

    public String getAppId() {
        return appId;
    }

    /**
     * The key ID whose record and key handle go.
     */
    public String getKeyId() {
        return keyId;
    }
}
