/*
 * Maps one service-closing record from JSON into an id plus an optional code, name, description,
 * five generic data strings, sub-code and display order.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only id is required; every other field is null when absent. displayOrder is a string, so sorting
 * it as text puts "10" before "9".
 */
data class ServiceClosingData(
    @JsonProperty("id") val id: Int,
    @JsonProperty("groupCode") val groupCode: String? = null,
    @JsonProperty("code") val code: String? = null,
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("description") val description: String? = null,
    @JsonProperty("data1") val data1: String? = null,
    @JsonProperty("data2") val data2: String? = null,
    @JsonProperty("data3") val data3: String? = null,
    @JsonProperty("data4") val data4: String? = null,
    @JsonProperty("data5") val data5: String? = null,
    @JsonProperty("subCode") val subCode: String? = null,
    @JsonProperty("displayOrder") val displayOrder: String? = null,
)
