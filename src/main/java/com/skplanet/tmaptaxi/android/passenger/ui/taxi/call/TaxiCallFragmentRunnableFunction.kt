/*
 * Adapts a Kotlin lambda to Runnable; run() invokes it.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

internal class TaxiCallFragmentRunnableFunction(private val function: () -> Unit) : Runnable {
    override fun run() {
        function.invoke()
    }
}
