/*
 * Returns the same Fragment passed to the constructor each time it is invoked.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import androidx.fragment.app.Fragment

class DepartureViewModelOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
