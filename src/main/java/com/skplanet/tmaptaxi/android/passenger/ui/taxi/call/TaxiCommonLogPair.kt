/*
 * Each Pair is passed unchanged to sendEvent, through invoke() or directly through logPair(); both
 * paths do the same work.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import com.skplanet.tmaptaxi.android.passenger.extension.LogExtensionKt.sendEvent

internal object TaxiCommonLogPair : (Pair<String, String>) -> Unit {
    fun logPair(it: Pair<String, String>) {
        sendEvent(it)
    }

    override fun invoke(p1: Pair<String, String>) {
        logPair(p1)
    }
}
