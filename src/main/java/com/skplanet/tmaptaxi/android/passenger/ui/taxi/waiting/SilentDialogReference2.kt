/*
 * Keeps the WaitingFragment in a public field and exposes its silentDialog as Any?, read afresh on
 * every access.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting

internal class SilentDialogReference2(fragment: WaitingFragment) {
    val fragment: WaitingFragment

    init {
        this.fragment = fragment
    }

    val silentDialog: Any?
        get() = fragment.silentDialog
}
