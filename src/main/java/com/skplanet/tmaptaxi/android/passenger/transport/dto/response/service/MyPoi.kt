/*
 * Describes one saved place read from JSON, with search text, a type string, a passenger id, a
 * location and a numeric id.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service

import com.fasterxml.jackson.annotation.JsonProperty
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData

/**
 * Every field has a default, so MyPoiData can build an instance from a location alone; the id then
 * stays 0.
 */
data class MyPoi(
	@JsonProperty("searchText")
	val searchText: String? = null,

	@JsonProperty("poiType")
	val poiType: String? = null,

	@JsonProperty("passengerId")
	val passengerId: String? = null,

	@JsonProperty("location")
	val location: LocationData? = null,

    @JsonProperty("id")
    val id: Long = 0L
)
