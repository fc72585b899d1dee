/*
 * Favorite search request combining location, POI type and text; createdAt is optional and
 * defaults to null.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData

data class FavoriteSearchForm(
    val createdAt: String? = null,
    val location: LocationData,
    val poiType: String,
    val searchText: String,
)
