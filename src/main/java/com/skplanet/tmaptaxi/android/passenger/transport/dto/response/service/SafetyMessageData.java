/*
 * Carries a URL and two message texts from the server, one general and one for alighting, each
 * read from its JSON key into a field that has only a getter.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 안심서비스정보
 */
public class SafetyMessageData {

    @JsonProperty("url")
    private String mUrl;
    @JsonProperty("message")
    private String mMessage;
    @JsonProperty("alightMessage")
    private String mAlightMessage;

    public String getUrl() {
        return mUrl;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getAlightMessage() {
        return mAlightMessage;
    }
}
