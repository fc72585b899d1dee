/*
 * Holds an autocomplete response that Jackson maps from JSON: a return code, a total count and the
 * list of suggestion entries.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service

import com.fasterxml.jackson.annotation.JsonProperty

data class AutoCompleteData(
    @JsonProperty("returnCode") val returnCode: Int,
    @JsonProperty("suggestions") val suggestions: List<SuggestionsData>,
    @JsonProperty("totalCount") val totalCount: Int
) {
    /**
     * Coordinates arrive as one raw string and are not parsed here.
     */
    data class SuggestionsData(
        @JsonProperty("keyword") val keyword: String,
        @JsonProperty("coordinates") val coordinates: String,
        @JsonProperty("rpFlag") val rpFlag: String
    )
}
