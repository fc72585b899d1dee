/*
 * Holds the home and office places and returns updated copies instead of changing itself.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service

import com.fasterxml.jackson.annotation.JsonProperty
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData

data class MyPoiData(
	@JsonProperty("homePOI") val homePOI: MyPoi? = null,
	@JsonProperty("officePOI") val officePOI: MyPoi? = null,
) {
	/**
	 * Replaces only the home location: an existing home keeps its other fields, while a null home
	 * becomes a new MyPoi holding just the location.
	 */
	fun updateHomeLocation(location: LocationData?): MyPoiData {
		return copy( homePOI = homePOI?.copy( location = location) ?: MyPoi( location = location ) )
	}

	/**
	 * Works like updateHomeLocation for the office place; the home place is carried over
	 * unchanged.
	 */
	fun updateOfficeLocation(location: LocationData?): MyPoiData {
		return copy( officePOI = officePOI?.copy( location = location ) ?: MyPoi( location = location ) )
	}
}
