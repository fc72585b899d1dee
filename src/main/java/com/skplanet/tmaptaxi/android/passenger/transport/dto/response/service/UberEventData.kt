/*
 * Jackson-mapped response carrying one optional joinEvent string, null by default.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service

import com.fasterxml.jackson.annotation.JsonProperty

data class UberEventData(
    @JsonProperty("joinEvent")
    val joinEvent: String? = null,
)
