/*
 * Fits a (Unit) -> Unit callback; each call ignores its argument and opens origin search through
 * Navigator with code 1003.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator

internal object TaxiCallOptionNavigateToCall : (Unit) -> Unit {
    fun navigateToCallScreen(it: Unit) {
        Navigator.getInstance().goToOriginSearch(1003)
    }

    override fun invoke(p1: Unit) {
        navigateToCallScreen(p1)
    }
}
