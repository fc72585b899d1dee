/*
 * Carries a passenger's saved places read from JSON: a list of favorite places plus separate home
 * and office entries.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service

import com.fasterxml.jackson.annotation.JsonProperty
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.PlaceData

/**
 * Each field is nullable, so callers must null-check the list and both places before use.
 */
data class FavoriteData(
	@JsonProperty("favoritePOIDtoList") val favoritePOIDtoList: List<PlaceData>?,
	@JsonProperty("homePOI") val homePOI: PlaceData?,
	@JsonProperty("officePOI") val officePOI: PlaceData?,
)
