/*
 * Response counterpart to ASMRequest: a status code, a T payload and extensions, set through
 * setters and written by Gson under the annotated keys; with no getters, it is read only through
 * serialization.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.operation;

import com.google.gson.annotations.SerializedName;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.Extension;

public class ASMResponse<T> {
    @SerializedName("statusCode") private int statusCode;
    @SerializedName("responseData") private T responseData;
    @SerializedName("exts") private Extension[] exts;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setResponseData(T responseData) {
        this.responseData = responseData;
    }

    public void setExts(Extension[] exts) {
        this.exts = exts;
    }
}
