/*
 * Same behaviour as DemoMatchedDialogListener: any click reaching onDialogClick, whatever the
 * button, logs the "/popup/waiting_brandtaxi" confirm tap and leaves the dialog untouched.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting

import android.content.DialogInterface
import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent
import com.skt.tts.commonlib.listener.ThrottledDialogListener

internal class DemoMatchedDialogListener2 : ThrottledDialogListener() {
    override fun onDialogClick(dialog: DialogInterface, button: Int) {
        sendEvent("/popup/waiting_brandtaxi" to "tap_confirm")
    }
}
