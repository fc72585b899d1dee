package com.skplanet.tmaptaxi.android.passenger.ui.search.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import f.f.a.a_2;
import f.f.b.l;
import f.f.b.m;

/**
 * Supplies the host activity's default factory, which creates the view model when the activity
 * store has none yet. requireActivity throws when the fragment is not attached, so this must run
 * after attachment.
 */
public final class HistoryFragment$$special$$inlined$activityViewModels$2 extends m implements a_2 {

    final Fragment $this_activityViewModels;

    public final ViewModelProvider.Factory getFactory() {
        FragmentActivity activity = $this_activityViewModels.requireActivity();
        l.a(activity, "requireActivity()");
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        l.a(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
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
