/*
 * Runs the supplied action when a biz call error popup is clicked, and then logs tap_confirm under
 * a path that names the error code.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import android.content.DialogInterface

import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent

internal class TaxiCallBizErrorClickListener(private val action: () -> Unit, private val errorCode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action()
        // The code is built into the path, so errorCode 3 logs under /popup/biz_call/error_3.
        sendEvent("/popup/biz_call/error_$errorCode" to "tap_confirm")
    }
}
