/*
 * Holds the single string returned under the JSON key "token".
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SyrupPayAuthGrantData  {

    @JsonProperty("token")
    String mToken;

    public String getToken() {
        return mToken;
    }
}
