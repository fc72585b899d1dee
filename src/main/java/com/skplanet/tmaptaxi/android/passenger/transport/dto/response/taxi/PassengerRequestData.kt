/*
 * Jackson-mapped response carrying an optional rating entry, a list of code/description request
 * entries and a useDefault flag, where only the rating may be absent.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi

import com.fasterxml.jackson.annotation.JsonProperty

data class PassengerRequestData(
    @JsonProperty("rating") val rating: RatingData?,
    @JsonProperty("requests") val requests: List<RequestsData>,
    @JsonProperty("useDefault") val useDefault: Boolean
) {
    data class RatingData(
        @JsonProperty("code") val code: String,
        @JsonProperty("desc") val desc: String
    )

    data class RequestsData(
        @JsonProperty("code") val code: String,
        @JsonProperty("desc") val desc: String
    )
}
