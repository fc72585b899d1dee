/*
 * Supplies, when invoked, the default ViewModelProvider.Factory of the activity hosting the given
 * fragment, so view models created with it are built by the activity's own factory.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HistoryFragment$$special$$inlined$activityViewModels$2 extends Lambda implements Function0 {

    final Fragment $this_activityViewModels;

    public final ViewModelProvider.Factory getFactory() {
        // The fragment must be attached when invoke runs, because requireActivity throws
        // otherwise; the factory is looked up again on each call and is not cached.
        FragmentActivity activity = $this_activityViewModels.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    public HistoryFragment$$special$$inlined$activityViewModels$2(Fragment $receiver) {
        super(0);
        this.$this_activityViewModels = $receiver;
    }

    @Override
    public Object invoke() {
        return getFactory();
    }
}
