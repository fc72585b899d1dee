/*
 * Holds one group's usage result read from JSON: group id and name, total and failed counts, and
 * an amount.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service

import com.fasterxml.jackson.annotation.JsonProperty

data class BizUsingResultData(
	@JsonProperty("groupId") val groupId: Int,
	@JsonProperty("groupName") val groupName: String,
	@JsonProperty("totalCount") val totalCount: Int,
	@JsonProperty("failedCount") val failedCount: Int,
	@JsonProperty("amount") val amount: Int,
)
