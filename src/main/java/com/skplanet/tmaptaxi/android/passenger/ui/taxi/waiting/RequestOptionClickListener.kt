/*
 * On a click, logs whether the bottom sheet's request-option checkbox is checked. Clicks on
 * disabled views are dropped before anything is logged.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting

import android.view.View
import com.skplanet.tmaptaxi.android.passenger.databinding.BottomSheetPassengerRequestBinding
import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent

internal class RequestOptionClickListener(
    private val binding: BottomSheetPassengerRequestBinding,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!v.isEnabled) return
        // The checkbox state is read at the moment of the click: checked sends tap_maintain_check,
        // unchecked sends tap_maintain_uncheck.
        val full = binding.optionCheckBox.isChecked
        sendEvent("/popup/requestoption" to if (full) "tap_maintain_check" else "tap_maintain_uncheck")
    }
}
