/*
 * Holds one passenger request info item as Jackson reads it from a JSON response, with each
 * property bound to the key of the same name.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common

import com.fasterxml.jackson.annotation.JsonProperty

data class PassengerRequestInfoData(
    @JsonProperty("id") val id: Long,
    @JsonProperty("groupCode") val groupCode: String,
    @JsonProperty("code") val code: String,
    @JsonProperty("subCode") val subCode: String?,
    @JsonProperty("name") val name: String,
    @JsonProperty("description") val description: String,
    @JsonProperty("displayOrder") val displayOrder: Int,
    @JsonProperty("data1") val data1: String,
    @JsonProperty("data2") val data2: String,
    @JsonProperty("data3") val data3: String,
    @JsonProperty("data4") val data4: String,
    @JsonProperty("data5") val data5: String
)
