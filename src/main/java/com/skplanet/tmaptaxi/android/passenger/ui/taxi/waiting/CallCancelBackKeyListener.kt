/*
 * On the back key, dismisses the dialog if one is passed; a null dialog is ignored and no event is
 * logged.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting

import android.content.DialogInterface
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog

internal class CallCancelBackKeyListener : CommonAlertDialog.BackKeyListener {
    override fun onBackKey(dialog: DialogInterface?) {
        dialog?.dismiss()
    }
}
