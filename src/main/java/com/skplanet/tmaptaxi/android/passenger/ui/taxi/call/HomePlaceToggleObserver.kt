/*
 * Handles the home button in the destination tab's my-place section. A true value logs
 * tap_myplace_home. A false value opens favorite search so a home can be added, and then logs
 * tap_myplace_home_add.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator

internal object HomePlaceToggleObserver : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        onHomePlaceToggled(isVisible)
    }

    private fun onHomePlaceToggled(isVisible: Boolean) {
        // False uses request code 1004, which keeps it apart from the company-place flow's 1005.
        if (isVisible) {
            // 목적지 탭 > 나의 장소 > '우리집' 버튼(태그 : tap_myplace_home)
            sendEvent(
                "/call/destination" to "tap_myplace_home"
            )
        } else {
            // 목적지 탭 > 나의 장소 > '우리집 +' 버튼(태그 : tap_myplace_home_add)
            Navigator.getInstance().goToFavoriteSearch(1004)
            sendEvent(
                "/call/destination" to "tap_myplace_home_add"
            )
        }
    }

}
