/*
 * Accepts Unit so it fits a (Unit) -> Unit callback; each call opens destination search with code
 * 1002, then sends "/call/complete" with "tap_searchd".
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator

internal object TaxiCallOptionNavigateAndLogComplete : (Unit) -> Unit {
    fun navigateAndLogComplete(it: Unit) {
        Navigator.getInstance().goToDestinationSearch(1002)
        sendEvent("/call/complete" to "tap_searchd")
    }

    override fun invoke(p1: Unit) {
        navigateAndLogComplete(p1)
    }
}
