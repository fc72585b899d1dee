/*
 * Handles the company button in the destination tab's my-place section. A true value logs a tap on
 * the existing place. A false value opens favorite search so the user can add one, and then logs
 * tap_myplace_company_add.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator

internal object CompanyPlaceToggleObserver : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        onCompanyPlaceToggled(isVisible)
    }

    private fun onCompanyPlaceToggled(isVisible: Boolean) {
        // False opens favorite search with request code 1005, which differs from the 1004 that the
        // home-place observer uses.
        if (isVisible) {
            // 목적지 탭 > 나의 장소 > '직장' 버튼 (태그 : tap_myplace_company)
            sendEvent(
                "/call/destination" to "tap_myplace_company"
            )
        } else {
            // 목적지 탭 > 나의 장소 > '직장 +' 버튼 (태그 : tap_myplace_company_add)
            Navigator.getInstance().goToFavoriteSearch(1005)
            sendEvent(
                "/call/destination" to "tap_myplace_company_add"
            )
        }
    }
}
