/*
 * Declares the views of the passenger request bottom sheet and its PassengerRequestViewModel
 * variable, with each view in a public final field that the constructor sets once. A concrete
 * binding must pass the views in constructor order and implement setViewModel. The model sits in a
 * protected field so that the subclass can read it during binding.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.PassengerRequestViewModel;

public abstract class BottomSheetPassengerRequestBinding extends ViewDataBinding {

    // views
    public final ImageButton backButton;
    public final Button submitButton;
    public final ImageButton closeButton;
    public final TextView titleText;
    public final CheckBox optionCheckBox;
    public final ConstraintLayout layoutContainer;
    public final TextView subtitleText;
    public final RecyclerView optionList;
    // variables
    protected PassengerRequestViewModel mViewModel;


    /**
     * _localFieldCount is handed unchanged to ViewDataBinding as the number of observable values
     * the subclass will track.
     */
    protected BottomSheetPassengerRequestBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageButton backButton, Button submitButton, ImageButton closeButton
        , TextView titleText, CheckBox optionCheckBox, ConstraintLayout layoutContainer
        , TextView subtitleText, RecyclerView optionList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.submitButton = submitButton;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.optionCheckBox = optionCheckBox;
        this.layoutContainer = layoutContainer;
        this.subtitleText = subtitleText;
        this.optionList = optionList;
    }

    public abstract void setViewModel(
        PassengerRequestViewModel viewModel);

}
