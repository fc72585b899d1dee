/*
 * Wraps a server reply: a numeric code, a message and a typed payload under "data". Unknown keys
 * are ignored, so extra response fields don't break parsing.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 서버 응답 공통 Dto
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseDto<D> {
    @JsonProperty("code")
    private int mCode;

    @JsonProperty("message")
    private String mMessage;

    @JsonProperty("data")
    private D mData;

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public D getData() {
        return mData;
    }

    /**
     * Judges validity only by whether a payload arrived. The code is not checked, so a reply with
     * data counts as valid whatever its code.
     */
    public boolean isValid() {
        return mData != null;
    }


    /**
     * Prints the code and message only; the payload is left out.
     */
    @Override
    public String toString() {
        return "ResponseDto = " +
                "mCode=" + mCode +
                ", mMessage='" + mMessage;
    }


}
