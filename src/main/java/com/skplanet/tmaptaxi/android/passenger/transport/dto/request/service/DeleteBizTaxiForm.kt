package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 회사택시 등록 해지 request
 */
data class DeleteBizTaxiForm(
    // 법인회사ID
    @field:JsonProperty("companyId")
    var companyId: String? = null,
    // 법인EMPID
    @field:JsonProperty("employeeNumber")
    var employeeNumber: String? = null,
)
