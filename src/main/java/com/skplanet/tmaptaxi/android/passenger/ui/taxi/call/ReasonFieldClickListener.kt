/*
 * Logs tap_reason_field under /popup/bizreason when the reason input field is clicked; the view
 * argument is unused.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import android.view.View

import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent

internal object ReasonFieldClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        //사유 입력 팝업 > 사유 입력란 (tap_reason_field)
        sendEvent("/popup/bizreason" to "tap_reason_field")
    }

}
