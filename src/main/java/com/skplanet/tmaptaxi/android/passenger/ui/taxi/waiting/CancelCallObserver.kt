/*
 * Stateless callback taking Unit that logs the "/waiting" cancel-call tap first, then asks the
 * shared Navigator instance to go to call cancellation.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting

import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator

internal object CancelCallObserver : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        sendEvent("/waiting" to "tap_cancelcall")
        Navigator.getInstance().goToCallCancel()
    }
}
