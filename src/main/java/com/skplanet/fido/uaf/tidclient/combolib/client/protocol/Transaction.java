package com.skplanet.fido.uaf.tidclient.combolib.client.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * Transaction content for the user to confirm (UAF Transaction).
 */
public class Transaction {
    @SerializedName("contentType")
    private String contentType;

    @SerializedName("content")
    private String content;
}
