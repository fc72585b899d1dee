/*
 * Supplies the host activity's ViewModelStore as a no-argument function, so a ViewModel fetched
 * through it is kept in the activity's scope rather than the fragment's own store.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.complete;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
    final Fragment fragment;

    /**
     * Like the factory lookup, this needs the fragment attached when invoked, since
     * requireActivity() throws otherwise.
     */
    public final ViewModelStore provideStore() {
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.provideStore();
    }
}
