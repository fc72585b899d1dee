/*
 * Lists favorite POI ids to delete; favoriteODPOIId defaults to -1.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service

data class FavoriteDeleteForm(
    val favoritePOIId: List<Long>,
    val favoriteODPOIId: Long = -1,
)
