/*
 * Calls the owner producer again on each invoke and returns that owner's ViewModelStore, without
 * caching either one.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class RequestViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
