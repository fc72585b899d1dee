/*
 * A dialog click listener that runs the supplied action first and then logs "/popup/return" with
 * "tap_neversee", so an action that throws skips the log.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import android.content.DialogInterface
import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent

internal class TaxiCallFragmentLocalOnlyNeverSeeListener(private val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        action.invoke()
        sendEvent("/popup/return" to "tap_neversee")
    }
}
