/*
 * Passenger request payload: required request codes and a useDefault flag, plus an optional
 * ratingCode defaulting to null.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service

import com.fasterxml.jackson.annotation.JsonProperty

data class PassengerRequestForm(
    @JsonProperty("ratingCode")
    val ratingCode: String? = null,
    @JsonProperty("requestCodes")
    val requestCodes: List<String>,
    @JsonProperty("useDefault")
    val useDefault: Boolean,
)
