/*
 * A stateless dialog click listener that sends the "/popup/return" event with "tap_cancel" for any
 * button index, without touching the dialog.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import android.content.DialogInterface
import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent

internal object TaxiCallFragmentLocalOnlyCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        sendEvent("/popup/return" to "tap_cancel")
    }
}
