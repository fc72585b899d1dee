package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service

import com.fasterxml.jackson.annotation.JsonProperty
import com.skplanet.tmaptaxi.android.passenger.transport.dto.type.TermsSubType

/**
 * 이용약관 선택동의 여부 확인 결과
 */
data class TermsAgreedResult(
    @JsonProperty("agreed")
    val agreed: Boolean,

    @JsonProperty("termsSubType")
    val termsSubType: TermsSubType?,
)
