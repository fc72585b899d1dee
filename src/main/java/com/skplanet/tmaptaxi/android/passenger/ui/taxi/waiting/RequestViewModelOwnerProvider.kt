/*
 * Function object that returns the fragment it was built with, the same instance on every call.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting

import androidx.fragment.app.Fragment

internal class RequestViewModelOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
