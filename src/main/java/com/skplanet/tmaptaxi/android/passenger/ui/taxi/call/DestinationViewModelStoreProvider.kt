/*
 * Delays store lookup until invoked; each call asks the producer for its owner and returns that
 * owner's viewModelStore.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class DestinationViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer.invoke().viewModelStore
}
