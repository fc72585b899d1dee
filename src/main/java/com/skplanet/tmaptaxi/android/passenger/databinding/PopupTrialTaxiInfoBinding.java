package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.WaitingViewModel;

/**
 * Abstract base of the trial taxi notice (R.layout.popup_trial_taxi_info), written from its caller (the driver
 * waiting screen): the title and the waiting view model variable.
 */
public abstract class PopupTrialTaxiInfoBinding extends ViewDataBinding {

    public final TextView title;

    protected WaitingViewModel mViewModel;

    protected PopupTrialTaxiInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public abstract void setViewModel(WaitingViewModel viewModel);

    public static PopupTrialTaxiInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.skplanet.tmaptaxi.android.passenger.R.layout.popup_trial_taxi_info, root, attachToRoot);
    }
}
