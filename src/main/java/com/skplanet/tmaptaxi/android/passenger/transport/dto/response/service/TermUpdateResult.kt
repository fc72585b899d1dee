/*
 * Jackson-mapped response for a terms update, splitting the terms into agreed and disagreed lists
 * of the same item type, each item tagged with a terms sub-type.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service

import com.fasterxml.jackson.annotation.JsonProperty
import com.skplanet.tmaptaxi.android.passenger.transport.dto.type.TermsSubType

data class TermUpdateResult(
    @JsonProperty("agreedTermsList")
    val agreedTermsList: List<TermItem>,

    @JsonProperty("disagreedTermsList")
    val disagreedTermsList: List<TermItem>,
) {
    /**
     * Only termsSubType is declared non-null; the id, title and required flag may be null.
     */
    data class TermItem(
        @JsonProperty("termsId")
        val termsId: Long?,

        @JsonProperty("title")
        val title: String?,

        @JsonProperty("termsSubType")
        val termsSubType: TermsSubType,

        @JsonProperty("required")
        val required: Boolean?,
    )
}
