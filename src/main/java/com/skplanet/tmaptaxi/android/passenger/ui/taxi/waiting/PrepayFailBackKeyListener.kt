/*
 * On the back key, logs the "/popup/cardcheck" confirm tap and then dismisses the dialog if one is
 * given. The event is sent even when the dialog is null.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting

import android.content.DialogInterface
import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog

internal class PrepayFailBackKeyListener : CommonAlertDialog.BackKeyListener {
    override fun onBackKey(dialog: DialogInterface?) {
        sendEvent("/popup/cardcheck" to "tap_confirm")
        dialog?.dismiss()
    }
}
