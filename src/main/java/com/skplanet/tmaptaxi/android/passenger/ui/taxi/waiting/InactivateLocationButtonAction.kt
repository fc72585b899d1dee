/*
 * No-argument action that only calls onMapStart on the held WaitingFragment each time it runs.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting

internal class InactivateLocationButtonAction(private val fragment: WaitingFragment) : () -> Unit {
    override fun invoke() {
        fragment.onMapStart()
    }
}
