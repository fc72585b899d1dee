/*
 * Each time it is invoked, it shows the enter_reason_text_over_warning string as a toast.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import com.skplanet.tmaptaxi.android.passenger.R
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast

internal object ReasonLimitWarning : () -> Unit {

    override fun invoke() {
        showReasonLimitWarning()
    }

    private fun showReasonLimitWarning() {
        TtsToast.showResId(R.string.enter_reason_text_over_warning)
    }

}
