/*
 * Only runs the supplied action. It ignores the dialog and the button index, and logs no event.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import android.content.DialogInterface

internal class DiscountNotApplyClickListener(private val action: () -> Unit) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        action()
    }
}
