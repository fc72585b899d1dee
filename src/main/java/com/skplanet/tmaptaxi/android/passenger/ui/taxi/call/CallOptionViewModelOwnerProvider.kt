/*
 * A zero-argument function that returns the Fragment given at construction on every call.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import androidx.fragment.app.Fragment

class CallOptionViewModelOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
