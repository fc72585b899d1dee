/*
 * A function object that forwards each LogForm to sendScreenLog; invoke() delegates to logForm(),
 * so both entry points behave the same.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendScreenLog
import com.skt.tmaptaxi.base.data.log.LogForm

internal object TaxiCallOptionLogForm : (LogForm) -> Unit {
    fun logForm(it: LogForm) {
        sendScreenLog(it)
    }

    override fun invoke(p1: LogForm) {
        logForm(p1)
    }
}
