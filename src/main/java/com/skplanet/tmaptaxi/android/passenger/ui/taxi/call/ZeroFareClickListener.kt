/*
 * Runs the supplied action when the discountall popup is clicked, and then logs tap_confirm under
 * /popup/discountall, whichever button was pressed.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import android.content.DialogInterface

import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent

internal class ZeroFareClickListener(private val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action()
        sendEvent("/popup/discountall" to "tap_confirm")
    }
}
