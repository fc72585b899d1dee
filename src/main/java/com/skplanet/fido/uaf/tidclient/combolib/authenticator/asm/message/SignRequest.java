/*
 * Sign request read from JSON under the keys appID, keyIDs, finalChallenge and transaction. It has
 * getters only, so Gson fills its fields.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import com.google.gson.annotations.SerializedName;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.model.TcDisplayContent;

public class SignRequest {

    @SerializedName("appID")
    private String appId;

    @SerializedName("keyIDs")
    private String[] keyIds;

    @SerializedName("finalChallenge")
    private String finalChallenge;

    @SerializedName("transaction")
    private TcDisplayContent[] transactions;

    public String getAppId() {
        return appId;
    }

    public String[] getKeyIds() {
        return keyIds;
    }

    public String getFinalChallenge() {
        return finalChallenge;
    }

    public TcDisplayContent[] getTransactions() {
        return transactions;
    }

    /**
     * Checks only appId and finalChallenge. Null keyIds or transactions still pass, and so does an
     * empty appId string.
     */
    public boolean isValid() {
        return appId != null && finalChallenge != null;
    }
}
