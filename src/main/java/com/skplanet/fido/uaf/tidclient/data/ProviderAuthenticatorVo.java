/*
 * One registered FIDO account entry: a user name plus an authenticator index, which Gson maps to
 * the keys userName and authenticatorIndex. ProviderFidoData matches entries by comparing
 * authenticatorIndex with the index derived from each UAF authenticator string.
 */
package com.skplanet.fido.uaf.tidclient.data;

import com.google.gson.annotations.SerializedName;

/**
 * FIDO 계정 정보<br>
 */

public class ProviderAuthenticatorVo {

    /**
     * 사용자 이름
     */
    @SerializedName("userName")
    private String userName;


    /**
     * 각 Authenticator 별 고유값
     */
    @SerializedName("authenticatorIndex")
    private int authenticatorIndex;

    public int getAuthenticatorIndex() {
        return authenticatorIndex;
    }

    public void setAuthenticatorIndex(int authenticatorIndex) {
        this.authenticatorIndex = authenticatorIndex;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
