/*
 * Supplies the host activity's ViewModelStore as a no-argument Kotlin function; paired with the
 * factory provider, it keeps MenuViewFragment's view model in the activity and shares it with
 * anything else that uses that store.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider
        extends Lambda<ViewModelStore>
        implements Function0<ViewModelStore> {
    final Fragment fragment;

    public final ViewModelStore provideStore() {
        FragmentActivity activity = fragment.requireActivity();
        return activity.getViewModelStore();
    }

    public ActivityViewModelStoreProvider(Fragment fragment) {
        // Arity zero matches Function0, since invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public ViewModelStore invoke() {
        return provideStore();
    }
}
