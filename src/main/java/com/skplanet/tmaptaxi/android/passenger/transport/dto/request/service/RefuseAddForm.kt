/*
 * Holds a call id, driver id and report type, each bound by Jackson to a JSON key of the same
 * name.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service

import com.fasterxml.jackson.annotation.JsonProperty

data class RefuseAddForm(@JsonProperty("callId") val callId:Long,
                         @JsonProperty("driverId") val driverId:Long,
                         @JsonProperty("reportType") val reportType: String)
