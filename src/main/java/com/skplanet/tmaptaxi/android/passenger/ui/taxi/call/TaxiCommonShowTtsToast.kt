/*
 * Shows a TtsToast for the Int it receives; invoke() simply delegates to showTtsToast().
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast

internal object TaxiCommonShowTtsToast : (Int) -> Unit {
    fun showTtsToast(it: Int) {
        TtsToast.showResId(it)
    }

    override fun invoke(p1: Int) {
        showTtsToast(p1)
    }
}
