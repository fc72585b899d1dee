/*
 * Runs the supplied action when the invalid-coupon popup is clicked, and then logs tap_confirm
 * under /popup/couponinvalid.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import android.content.DialogInterface

import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent

internal class CouponErrorClickListener(private val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The action runs before the event is logged, whichever button index arrives.
        action()
        sendEvent("/popup/couponinvalid" to "tap_confirm")
    }
}
