/*
 * Reads the WaitingFragment's silentDialog afresh on every access and never caches it.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting

internal class SilentDialogReference(private val fragment: WaitingFragment) {
    val silentDialog get() = fragment.silentDialog
}
