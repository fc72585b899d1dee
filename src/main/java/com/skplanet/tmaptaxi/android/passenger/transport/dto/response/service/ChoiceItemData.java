/*
 * One option sent by the server, pairing a code string with a name. CommonMessageData uses it for
 * its reason lists.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ChoiceItemData {

    @JsonProperty("code")
    private String mCode;

    @JsonProperty("name")
    private String mName;

    public String getCode() {
        return mCode;
    }

    public String getName() {
        return mName;
    }
}
