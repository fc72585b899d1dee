/*
 * Builds the JSON body for registering an app payment card. The SyrupCardData passed to the
 * constructor is kept out of the JSON, and each body property is read from it once, when the form
 * is constructed. Only bizTaxiInfo is mutable, so it can be attached after the form is created.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData

data class AppCardRegisterForm(
    @JsonProperty("appPayMethod")
    val appPayMethod: Boolean,
    @JsonIgnore
    val skCardData: SyrupCardData,
){
    @JsonProperty("bizTaxiInfo")
    var bizTaxiInfo: BizTaxiInfo? = null
    @JsonProperty("identifier")
    val identifier: String? = skCardData.id
    @JsonProperty("name")
    val name: String? = skCardData.name
    @JsonProperty("alternateName")
    val alternateName: String? = skCardData.alternateName
    @JsonProperty("brandIdentifier")
    val brandIdentifier: String? = skCardData.brandId
    @JsonProperty("category")
    val category: String? = skCardData.category
    @JsonProperty("lastPaid")
    val lastPaid: Boolean? = skCardData.isLastPaid
    @JsonProperty("maskedPrimaryAccountNumber")
    val maskedPrimaryAccountNumber: String? = skCardData.cardNumber
    @JsonProperty("primary")
    val primary: Boolean? = skCardData.isPrimary
    @JsonProperty("providerIdentifier")
    val providerIdentifier: String? = skCardData.providerId
    @JsonProperty("providerName")
    val providerName: String? = skCardData.providerName
    @JsonProperty("registeredAt")
    val registeredAt: String? = skCardData.registered?.replace('T', ' ', ignoreCase = true)

    /**
     * Optional company taxi block; its group code may be left null.
     */
    data class BizTaxiInfo(
        @JsonProperty("bizTaxiCompanyId")
        val bizTaxiCompanyId: String,
        @JsonProperty("bizTaxiCompanyGroupCode")
        val bizTaxiCompanyGroupCode: String? = null,
    )
}
