/*
 * Wraps one Fragment so it can be supplied wherever a Fragment-producing function is expected.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import androidx.fragment.app.Fragment

class TaxiCallViewModelOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
