/*
 * Holds the shape of a search response as Jackson reads it from JSON, with each class bound to its
 * keys through @JsonProperty. Data follows one nesting path: the top object wraps a data block,
 * which carries one Header and a list of Body entries. Each Body lists Doc results, and each Doc
 * lists GroupSub entries. Every property is a non-null type with no default value, and the classes
 * hold no logic or shared state.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The top-level code and message sit beside data, separate from the error detail fields that
 * Header carries inside it.
 */
data class SearchResultDto(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("message")
    val message: String,
    @JsonProperty("data")
    val data: SearchResultData
) {
    /**
     * Because body is a list, one response can carry several Body blocks, each with its own counts
     * and docs.
     */
    data class SearchResultData(
        @JsonProperty("header")
        val header: Header,
        @JsonProperty("body")
        val body: List<Body>
    )

    /**
     * All four header fields are strings, including errorDetailCode, so any numeric check on it
     * must parse it first.
     */
    data class Header(
        @JsonProperty("errorDetailCode")
        val errorDetailCode: String,
        @JsonProperty("errorDetailMessage")
        val errorDetailMessage: String,
        @JsonProperty("searchEngine")
        val searchEngine: String,
        @JsonProperty("sessionId")
        val sessionId: String
    )

    /**
     * displayCount, totalCount and hasNext are taken as delivered, and nothing here checks them
     * against the size of docs.
     */
    data class Body(
        @JsonProperty("displayCount")
        val displayCount: Int,
        @JsonProperty("totalCount")
        val totalCount: Int,
        @JsonProperty("areaCount")
        val areaCount: Int,
        @JsonProperty("areaName")
        val areaName: String,
        @JsonProperty("hasNext")
        val hasNext: Boolean,
        @JsonProperty("docs")
        val docs: List<Doc>
    )

    /**
     * Coordinates come as three separate nav, center and pns pairs of Double values, so a caller
     * must pick the pair it needs.
     */
    data class Doc(
        @JsonProperty("poiId")
        val poiId: String,
        @JsonProperty("name")
        val name: String,
        @JsonProperty("addr")
        val addr: String,
        @JsonProperty("primaryBun")
        val primaryBun: String,
        @JsonProperty("secondaryBun")
        val secondaryBun: String,
        @JsonProperty("lcdName")
        val lcdName: String,
        @JsonProperty("mcdName")
        val mcdName: String,
        @JsonProperty("scdName")
        val scdName: String,
        @JsonProperty("dcdName")
        val dcdName: String,
        @JsonProperty("roadName")
        val roadName: String,
        @JsonProperty("mlClass")
        val mlClass: Int,
        @JsonProperty("bldNo1")
        val bldNo1: String,
        @JsonProperty("bldNo2")
        val bldNo2: String,
        @JsonProperty("fullAddressJibun")
        val fullAddressJibun: String,
        @JsonProperty("fullAddressRoad")
        val fullAddressRoad: String,
        @JsonProperty("distance")
        val distance: Double,
        @JsonProperty("rpFlag")
        val rpFlag: Int,
        @JsonProperty("navWgs84Lat")
        val navWgs84Lat: Double,
        @JsonProperty("navWgs84Lon")
        val navWgs84Lon: Double,
        @JsonProperty("centerWgs84Lat")
        val centerWgs84Lat: Double,
        @JsonProperty("centerWgs84Lon")
        val centerWgs84Lon: Double,
        @JsonProperty("pnsWgs84Lat")
        val pnsWgs84Lat: Double,
        @JsonProperty("pnsWgs84Lon")
        val pnsWgs84Lon: Double,
        @JsonProperty("groupSubList")
        val groupSubList: List<GroupSub>
    )

    /**
     * subRpFlag is declared as a String, while rpFlag on Doc is an Int, so comparing the two needs
     * a conversion.
     */
    data class GroupSub(
        @JsonProperty("subPoiId")
        val subPoiId: String,
        @JsonProperty("subName")
        val subName: String,
        @JsonProperty("subRpFlag")
        val subRpFlag: String,
        @JsonProperty("subNavWgs84Lat")
        val subNavWgs84Lat: Double,
        @JsonProperty("subNavWgs84Lon")
        val subNavWgs84Lon: Double,
        @JsonProperty("subPnsWgs84Lat")
        val subPnsWgs84Lat: Double,
        @JsonProperty("subPnsWgs84Lon")
        val subPnsWgs84Lon: Double
    )
}
