/*
 * Holds a business taxi status code and an error message as plain strings from the server, with no
 * checking of either value.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BizTaxiData {

    @JsonProperty("bizTaxiStatusCode")
    private String mBizTaxiStatusCode;

    @JsonProperty("errorMessage")
    private String mErrorMessage;

    public String getBizTaxiStatusCode() {
        return mBizTaxiStatusCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
