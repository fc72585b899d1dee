/*
 * Passes the Int it receives to TtsToast.showResId, whether reached through invoke() or
 * showTtsToast().
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast

internal object TaxiCallOptionShowTtsToast : (Int) -> Unit {
    fun showTtsToast(it: Int) {
        TtsToast.showResId(it)
    }

    override fun invoke(p1: Int) {
        showTtsToast(p1)
    }
}
