package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.WaitingViewModel;

/**
 * The first-class trial-taxi notice: its title and the waiting view model.
 */
public abstract class PopupTrialFirstClassTaxiInfoBinding extends ViewDataBinding {
    public final TextView title;

    protected WaitingViewModel mViewModel;

    /** The parameters come in the order of the Impl's super(...) call. */
    protected PopupTrialFirstClassTaxiInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public abstract void setViewModel(WaitingViewModel viewModel);

    public static PopupTrialFirstClassTaxiInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.popup_trial_first_class_taxi_info, root, attachToRoot);
    }
}
