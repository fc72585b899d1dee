/*
 * Predicate that is true when a PassengerRequestInfoModel equals the held one under ==, which uses
 * equals rather than identity.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestInfoModel

internal class MatchesModel(private val model: PassengerRequestInfoModel) : (PassengerRequestInfoModel) -> Boolean {
    override fun invoke(it: PassengerRequestInfoModel): Boolean = it == model
}
