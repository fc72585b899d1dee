/*
 * Jackson-mapped route settings for an active call, holding a route option, an rp flag and a
 * display name for each of two legs: toward the start and toward the end.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable with no default, so a null means the JSON gave no value for it.
 */
data class ActiveCallRoutePathData(
    @JsonProperty("routeOptionToEnd")
    val routeOptionToEnd: Int?,

    @JsonProperty("routeOptionToStart")
    val routeOptionToStart: Int?,

    @JsonProperty("rpFlagToEnd")
    val rpFlagToEnd: Int?,

    @JsonProperty("rpFlagToStart")
    val rpFlagToStart: Int?,

    @JsonProperty("routeOptionToEndDisplayName")
    val routeOptionToEndDisplayName: String?,

    @JsonProperty("routeOptionToStartDisplayName")
    val routeOptionToStartDisplayName: String?
)
