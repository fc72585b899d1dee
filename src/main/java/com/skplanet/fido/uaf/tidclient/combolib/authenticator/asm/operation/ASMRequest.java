/*
 * Carries one request to the authenticator side as a Gson-mapped object: a request type, version,
 * authenticator index, type-specific args of type T, an AAID and extensions, each bound to the
 * JSON key in its annotation. Only the AAID has a setter, so the other fields can only be filled
 * when Gson parses JSON.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.operation;

import com.google.gson.annotations.SerializedName;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.Extension;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm.Request;
import com.skplanet.fido.uaf.tidclient.uafmessage.common.Version;

public class ASMRequest<T> {
    @SerializedName("requestType") private Request requestType;
    @SerializedName("asmVersion") private Version asmVersion;
    @SerializedName("authenticatorIndex") private Integer authenticatorIndex;
    @SerializedName("args") private T args;
    @SerializedName("aaid") private String aaid;
    @SerializedName("exts") private Extension[] exts;

    public String getAaid() {
        return this.aaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public Request getRequestType() {
        return requestType;
    }

    public Version getAsmVersion() {
        return asmVersion;
    }

    public Integer getAuthenticatorIndex() {
        return authenticatorIndex;
    }

    public T getArgs() {
        return args;
    }

    public Extension[] getExts() {
        return exts;
    }

    /**
     * Only requestType is checked, so a valid request may still have null args, index or version.
     */
    public boolean isValid() {
        return (requestType != null);
    }
}
