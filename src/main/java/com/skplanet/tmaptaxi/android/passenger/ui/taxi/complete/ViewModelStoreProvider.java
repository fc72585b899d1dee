/*
 * Produces a ViewModelStore by calling an owner-producing function on each invocation and asking
 * that owner for its store. PayFragment passes a FragmentOwnerProvider, so CompleteViewModel is
 * kept in the fragment's own store.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.complete;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final Function0 ownerProducer;

    public final ViewModelStore provideStore() {
        // The producer's result is cast to ViewModelStoreOwner, so a producer returning any other
        // type fails with ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;

    }

    @Override
    public Object invoke() {
        return this.provideStore();
    }
}
