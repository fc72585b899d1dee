/*
 * Each Unit emission opens origin search with request code 1003 and then logs tap_searcho under
 * /call/origin.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator

internal object DepartureOriginSearchObserver : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        navigateToOriginSearch()
    }

    private fun navigateToOriginSearch() {
        // 출발지 탭 > 출발지 검색 (태그 : tap_searcho)

        Navigator.getInstance().goToOriginSearch(1003)
        // This runs after the navigation call, so if navigation throws, the event is never sent.
        sendEvent(
            "/call/origin" to "tap_searcho"
        )
    }
}
