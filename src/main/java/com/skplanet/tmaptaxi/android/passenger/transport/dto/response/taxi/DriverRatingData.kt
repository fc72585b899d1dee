package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 기사 평가 정보
 */
data class DriverRatingData(
    @JsonProperty("canceledCall")
    val canceledCall: Boolean, // 콜 취소 여부

    @JsonProperty("expired")
    val expired: Boolean, // 만료 여부

    @JsonProperty("rated")
    val rated: Boolean, // 평가 여부

    @JsonProperty("rating")
    val rating: RatingData?
) {

    /**
     * Held in the nullable rating field. Score, refused and the reasons list are all non-null
     * here.
     */
    data class RatingData(
        @JsonProperty("reasons")
        val reasons: List<ReasonsData>, // 추가 입력 사유들

        @JsonProperty("refused")
        val refused: Boolean, // 거부 여부

        @JsonProperty("score")
        val score: Int // 점수
    )

    /**
     * code and groupCode are non-null, and desc alone may be null.
     */
    data class ReasonsData(
        @JsonProperty("code")
        val code: String, // 코드

        @JsonProperty("desc")
        val desc: String?, // 설명

        @JsonProperty("groupCode")
        val groupCode: String // 그룹 코드
    )
}
