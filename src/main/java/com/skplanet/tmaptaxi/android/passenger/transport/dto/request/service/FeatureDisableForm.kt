package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service

import com.fasterxml.jackson.annotation.JsonProperty
import com.skplanet.tmaptaxi.android.passenger.transport.dto.type.TermsSubType

/**
 * 약관 해지.
 */
data class FeatureDisableForm(
    @JsonProperty("termsSubType")
    val termsSubType: TermsSubType,
)
