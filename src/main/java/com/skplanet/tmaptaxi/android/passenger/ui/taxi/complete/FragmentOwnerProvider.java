/*
 * Wraps a fragment in a no-argument function that returns it unchanged, so ViewModelStoreProvider
 * can call it to reach the fragment's own ViewModelStore.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.complete;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public final Fragment provideOwner() {
        return this.fragment;
    }

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.provideOwner();
    }
}
