/*
 * Supplies, when invoked, the ViewModelStore of the activity hosting the given fragment, so view
 * models kept in that store belong to the activity rather than to this one fragment.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HistoryFragment$$special$$inlined$activityViewModels$1 extends Lambda implements Function0 {
    final Fragment $this_activityViewModels;

    public final ViewModelStore getStore() {
        // requireActivity throws when the fragment is not attached, so invoking this before
        // attachment or after detachment fails instead of returning null.
        FragmentActivity activity = $this_activityViewModels.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public HistoryFragment$$special$$inlined$activityViewModels$1(Fragment $receiver) {
        super(0);
        this.$this_activityViewModels = $receiver;
    }

    @Override
    public Object invoke() {
        return getStore();
    }
}
