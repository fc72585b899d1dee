/*
 * Each Unit emission opens destination search with request code 1002 and then logs tap_searchd
 * under /call/destination.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator

internal object DestinationSearchObserver : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        navigateToDestinationSearch()
    }

    private fun navigateToDestinationSearch() {
        //목적지 탭 > 목적지 검색 (tap_searchd)
        Navigator.getInstance().goToDestinationSearch(1002)
        // This runs after navigation, so if goToDestinationSearch throws, the event is not sent.
        sendEvent(
            "/call/destination" to "tap_searchd"
        )

    }
}
