/*
 * A shared no-op click listener that accepts clicks from any button index and does nothing with
 * them.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import android.content.DialogInterface

internal object TaxiCommonEmptyClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // nothing to do here
    }
}
