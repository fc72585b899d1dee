/*
 * Reads the WaitingFragment's demoDialog afresh on every access and never caches it.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting

internal class DemoDialogReference(private val fragment: WaitingFragment) {
    val demoDialog get() = fragment.demoDialog
}
