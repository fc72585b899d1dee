/*
 * Gson-mapped description of what a confirmation display shows: a content type, the content text
 * and, under the key tcDisplayPNGCharacteristics, the PNG format. With no setters, the fields are
 * filled by Gson or stay null.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.model;

import com.google.gson.annotations.SerializedName;

public class TcDisplayContent {
    @SerializedName("contentType")
    private String contentType;
    @SerializedName("content")
    private String content;
    @SerializedName("tcDisplayPNGCharacteristics")
    private PngCharacteristics pngCharacteristics;

    public TcDisplayContent() {

    }

    public String getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public PngCharacteristics getPngCharacteristics() {
        return pngCharacteristics;
    }
}
