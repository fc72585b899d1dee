/*
 * Supplies the host activity's default ViewModel factory as a no-argument function, so a lazy
 * ViewModel delegate can fetch it only when the ViewModel is first needed.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.complete;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;

    /**
     * The activity is looked up at call time, not at construction, because requireActivity()
     * throws IllegalStateException while the fragment is detached. Calling this from the
     * fragment's constructor would fail.
     */
    public final ViewModelProvider.Factory provideFactory() {
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkExpressionValueIsNotNull(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.provideFactory();
    }
}
