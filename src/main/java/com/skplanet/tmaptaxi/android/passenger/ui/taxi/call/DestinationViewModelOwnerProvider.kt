/*
 * Hands back the constructor's Fragment whenever it is invoked as a function.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import androidx.fragment.app.Fragment

class DestinationViewModelOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
