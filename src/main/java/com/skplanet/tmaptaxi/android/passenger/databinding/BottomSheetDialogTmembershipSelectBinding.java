/*
 * Declares the views of the T membership selection sheet and two variables, a PayOptionScene and a
 * SceneCallOptionViewModel, with each view held in a public final field set once by the
 * constructor. The implementation maps the layout, passes the views in constructor order and fills
 * in both abstract setters. The protected variable fields let it read them during binding and on
 * click.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.PayOptionScene;

public abstract class BottomSheetDialogTmembershipSelectBinding extends ViewDataBinding {

    // views
    public final View borderView;
    public final ConstraintLayout applyLayout;
    public final ConstraintLayout topLayout;
    public final RecyclerView membershipList;
    public final TextView applyButton;
    public final TextView selectionLabel;

    // variables
    protected PayOptionScene mPayOptionScene;
    protected SceneCallOptionViewModel mViewModel;


    /**
     * The views must arrive in this parameter order, and _localFieldCount goes unchanged to
     * ViewDataBinding as the number of observable values tracked.
     */
    protected BottomSheetDialogTmembershipSelectBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View borderView, ConstraintLayout applyLayout,
        ConstraintLayout topLayout, RecyclerView membershipList, TextView applyButton,
        TextView selectionLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.borderView = borderView;
        this.applyLayout = applyLayout;
        this.topLayout = topLayout;
        this.membershipList = membershipList;
        this.applyButton = applyButton;
        this.selectionLabel = selectionLabel;
    }

    public abstract void setPayOptionScene(
        PayOptionScene payOptionScene);

    public abstract void setViewModel(
        SceneCallOptionViewModel viewModel);

}
