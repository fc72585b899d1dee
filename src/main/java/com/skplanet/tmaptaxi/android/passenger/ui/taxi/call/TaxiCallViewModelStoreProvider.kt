/*
 * Defers the store lookup to call time: the owner producer runs on every invocation and its
 * viewModelStore is returned.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class TaxiCallViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer.invoke().viewModelStore
}
