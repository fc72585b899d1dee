/*
 * Shows each received string resource id as a toast through TtsToast, and logs no event.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast

internal object DestinationToastObserver : (Int) -> Unit {
    override fun invoke(resId: Int) {
        showToast(resId)
    }
    private fun showToast(resId: Int) {
        TtsToast.showResId(resId)
    }

}
