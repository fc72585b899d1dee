/*
 * Holds one stored key registration: authenticator index, app ID, key ID, caller ID, key handle,
 * timestamp and user name. AsmDatabase builds these from table rows and reads their getters when
 * it inserts one. toJson writes the same fields under the @SerializedName keys, which differ in
 * case from the database column names.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.skplanet.fido.uaf.tidclient.util.ErrorTagFormatter;

public class KeyRecord {

    @SerializedName("authenticatorIndex")
    private int authenticatorIndex;
    @SerializedName("appID")
    private String appId;
    @SerializedName("keyID")
    private String keyId;
    @SerializedName("callerID")
    private String callerId;
    @SerializedName("keyHandle")
    private String keyHandle;
    @SerializedName("timeStamp")
    private String timestamp;
    @SerializedName("userName")
    private String userName;

    public KeyRecord() {
    }

    /**
     * The arguments follow the same order as the table columns in AsmDatabase.
     */
    public KeyRecord(int authenticatorIndex, String appId, String keyId, String callerId, String keyHandle, String timestamp, String userName) {
        this.authenticatorIndex = authenticatorIndex;
        this.appId = appId;
        this.keyId = keyId;
        this.callerId = callerId;
        this.keyHandle = keyHandle;
        this.timestamp = timestamp;
        this.userName = userName;
    }

    public int getAuthenticatorIndex() {
        return authenticatorIndex;
    }

    public void setAuthenticatorIndex(int authenticatorIndex) {
        this.authenticatorIndex = authenticatorIndex;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getCallerId() {
        return callerId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public String getKeyHandle() {
        return keyHandle;
    }

    public void setKeyHandle(String keyHandle) {
        this.keyHandle = keyHandle;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUserName() {
        return userName;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Builds a new Gson on each call. With default settings, null fields such as an absent
     * callerID are left out, so {"authenticatorIndex":1,"appID":"a"} results when only those two
     * are set.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * This text comes from ErrorTagFormatter rather than from toJson.
     */
    @Override
    public String toString() {
        return ErrorTagFormatter.format(this);
    }
}
