/*
 * Each Unit emission from the set-origin action only logs tap_setorigin under /call/origin; it
 * never navigates.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent

internal object DepartureSetOriginObserver : (Unit) -> Unit {

    /**
     * The Unit value carries no data; only the emission matters.
     */
    override fun invoke(unit: Unit) {
        logSetOriginTap()
    }

    private fun logSetOriginTap() {
        // 출발지 탭 > 출발지 설정 (태그 : tap_setorigin)
        sendEvent(
            "/call/origin" to "tap_setorigin"
        )

    }
}
