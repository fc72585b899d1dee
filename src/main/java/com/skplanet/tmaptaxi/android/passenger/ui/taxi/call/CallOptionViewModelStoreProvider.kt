/*
 * Each call runs the owner producer afresh and returns that owner's viewModelStore, so the lookup
 * happens lazily.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CallOptionViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer.invoke().viewModelStore
}
