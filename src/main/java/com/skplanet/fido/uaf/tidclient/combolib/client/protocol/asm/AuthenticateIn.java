/*
 * Carries the input for an authentication request: the appID, the key IDs to use, a finalChallenge
 * string and Transaction entries, each under a matching JSON key. Gson fills and writes these
 * fields directly; the accessors only read and replace them.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm;

import com.google.gson.annotations.SerializedName;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.Transaction;

import java.util.List;

public class AuthenticateIn {

    @SerializedName(value = "appID")
    private String appID;

    @SerializedName(value = "keyIDs")
    private List<String> keyIDs;

    @SerializedName(value = "finalChallenge")
    private String finalChallenge;
    
    @SerializedName(value = "transaction")
    private List<Transaction> transaction;

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public List<String> getKeyIDs() {
        return keyIDs;
    }

    public void setKeyIDs(List<String> keyIDs) {
        this.keyIDs = keyIDs;
    }

    public String getFinalChallenge() {
        return finalChallenge;
    }

    public void setFinalChallenge(String finalChallenge) {
        this.finalChallenge = finalChallenge;
    }

    public List<Transaction> getTransaction() {
        return transaction;
    }

    public void setTransaction(List<Transaction> transaction) {
        this.transaction = transaction;
    }
}
