/*
 * Closes the reason-entry popup when its cancel button is clicked, and then logs tap_cancel under
 * /popup/bizreason.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import android.content.DialogInterface

import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent
import com.skt.tts.commonlib.listener.ThrottledDialogListener

class CancelReasonDialogListener : ThrottledDialogListener() {

    /**
     * The button index `which` is ignored, so any dialog button wired to this listener closes the
     * dialog and logs the same event.
     */
    override fun onDialogClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()

        //사유 입력 팝업 > 취소 버튼 (태그 : tap_cancel)
        sendEvent(
            "/popup/bizreason" to "tap_cancel"
        )
    }
}
