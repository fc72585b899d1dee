/*
 * Forwards each key-value Pair to sendEvent, whether it is called as a function through invoke()
 * or directly through logPair().
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent

internal object TaxiCallOptionLogPair : (Pair<String, String>) -> Unit {
    fun logPair(it: Pair<String, String>) {
        sendEvent(it)
    }

    override fun invoke(p1: Pair<String, String>) {
        logPair(p1)
    }
}
