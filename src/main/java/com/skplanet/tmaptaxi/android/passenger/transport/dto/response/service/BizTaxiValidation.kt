/*
 * Holds a business taxi validation result that Jackson maps from JSON. Only success is required;
 * the fail count, message, retry limit and status may be null.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service

import com.fasterxml.jackson.annotation.JsonProperty

data class BizTaxiValidation(
    @JsonProperty("failCount") val failCount: Int?,
    @JsonProperty("failMessage") val failMessage: String?,
    @JsonProperty("maxRetryCount")val maxRetryCount: Int?,
    @JsonProperty("status") val status: Status?,
    @JsonProperty("success") val success : Boolean
){
    enum class Status{
        NORMAL, CANCELED
    }
}
