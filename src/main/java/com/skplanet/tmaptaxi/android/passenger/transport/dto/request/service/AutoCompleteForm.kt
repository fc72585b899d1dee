/*
 * Request body holding the query text for an autocomplete lookup.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service

data class AutoCompleteForm(
    val query: String,
)
