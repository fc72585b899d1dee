/*
 * One shared click handler that logs the "/popup/cardcheck" confirm tap for any button and does
 * nothing else to the dialog.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting

import android.content.DialogInterface
import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent

internal object PrepayFailClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        sendEvent("/popup/cardcheck" to "tap_confirm")
    }
}
