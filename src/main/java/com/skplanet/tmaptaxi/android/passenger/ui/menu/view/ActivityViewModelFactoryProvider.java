/*
 * Supplies the host activity's default ViewModelProvider.Factory as a no-argument Kotlin function,
 * which MenuViewFragment passes to createViewModelLazy so its view model is built in the
 * activity's scope.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider
        extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    public final ViewModelProvider.Factory provideFactory() {
        // requireActivity throws IllegalStateException while the fragment is detached, so invoke
        // must only run once the fragment is attached.
        FragmentActivity activity = fragment.requireActivity();
        return activity.getDefaultViewModelProviderFactory();
    }

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return provideFactory();
    }
}
