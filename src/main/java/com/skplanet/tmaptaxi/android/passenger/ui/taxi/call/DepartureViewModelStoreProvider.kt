/*
 * The store is resolved on each call by invoking the owner producer and reading its
 * viewModelStore.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class DepartureViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer.invoke().viewModelStore
}
