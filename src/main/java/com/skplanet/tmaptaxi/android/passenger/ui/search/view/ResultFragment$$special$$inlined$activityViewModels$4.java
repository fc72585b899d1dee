/*
 * Returns the host activity's default ViewModelProvider.Factory each time it is invoked, for
 * creating activity-scoped view models. The call goes through requireActivity, so it throws if the
 * fragment is not attached at that moment, and it also throws if the factory comes back null.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultFragment$$special$$inlined$activityViewModels$4  extends Lambda implements Function0 {
    final  Fragment activity;

    public final ViewModelProvider.Factory factory() {
        FragmentActivity requiredActivity = this.activity.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requiredActivity, "requireActivity()");
        ViewModelProvider.Factory factory = requiredActivity.getDefaultViewModelProviderFactory();
        Intrinsics.checkExpressionValueIsNotNull(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }

    @Override
    public Object invoke() {
        return this.factory();
    }

    public ResultFragment$$special$$inlined$activityViewModels$4(Fragment fragment) {
        super(0);
        this.activity = fragment;
    }
}
