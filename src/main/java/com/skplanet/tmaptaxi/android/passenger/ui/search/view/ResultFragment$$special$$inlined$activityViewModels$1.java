/*
 * Supplies, when invoked, the ViewModelStore of the activity hosting the given fragment, so view
 * models looked up with it live as long as that activity and are shared by its fragments.
 * requireActivity throws while the fragment is not attached, so invoke must run only after
 * attachment. A null store also throws.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultFragment$$special$$inlined$activityViewModels$1  extends Lambda implements Function0 {
    final  Fragment activity;

    public final ViewModelStore store() {
        FragmentActivity requiredActivity = this.activity.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requiredActivity, "requireActivity()");
        ViewModelStore viewModelStore = requiredActivity.getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    @Override
    public Object invoke() {
        return this.store();
    }

    public ResultFragment$$special$$inlined$activityViewModels$1(Fragment fragment) {
        super(0);
        this.activity = fragment;
    }
}
