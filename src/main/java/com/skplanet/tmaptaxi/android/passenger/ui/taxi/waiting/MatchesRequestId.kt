/*
 * Predicate that is true when a model's code equals the held id; a null code never matches,
 * because id cannot be null.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestInfoModel

internal class MatchesRequestId(private val id: String) : (PassengerRequestInfoModel) -> Boolean {
    override fun invoke(it: PassengerRequestInfoModel): Boolean = id == it.code
}
