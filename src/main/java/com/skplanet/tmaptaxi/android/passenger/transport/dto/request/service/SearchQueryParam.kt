/*
 * Bundles search parameters as typed read-only properties and, because the class extends HashMap,
 * also as string-keyed map entries filled once at construction.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service

data class SearchQueryParam(
        val queryName: String,
        val page: Int,
        val count: Int,
        val centerLatitude: Double,
        val centerLongitude: Double,
        val sort: String,
        val areaName: String,
        val poiGroupYn: String)
    : HashMap<String, Any>()
{
    /**
     * Each property is copied under its own name, so later put or remove calls change only the map
     * entries, never the properties.
     */
    init {
        // 파라미터를 map 항목으로도 노출
        putAll(arrayOf(
                "queryName" to queryName,
                "page" to page,
                "count" to count,
                "centerLatitude" to centerLatitude,
                "centerLongitude" to centerLongitude,
                "sort" to sort,
                "areaName" to areaName,
                "poiGroupYn" to poiGroupYn
        ))
    }
}
