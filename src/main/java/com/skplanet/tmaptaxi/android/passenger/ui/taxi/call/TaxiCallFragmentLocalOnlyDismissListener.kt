/*
 * Runs the action supplied at construction whenever the dialog is dismissed, without reading the
 * dialog argument.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import android.content.DialogInterface

internal class TaxiCallFragmentLocalOnlyDismissListener(private val action: () -> Unit) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        action.invoke()
    }
}
