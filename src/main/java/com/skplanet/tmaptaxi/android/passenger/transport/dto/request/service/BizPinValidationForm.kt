/*
 * Request body sending the encrypted PIN string under key encryptedPin.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service

import com.fasterxml.jackson.annotation.JsonProperty

data class BizPinValidationForm(
    @JsonProperty("encryptedPin")
    val encryptedPin: String,
)
