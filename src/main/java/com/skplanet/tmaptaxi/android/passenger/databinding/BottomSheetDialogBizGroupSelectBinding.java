/*
 * Declares the views of the business-group selection sheet and its PayOptionScene variable,
 * exposing each view as a public final field that the constructor sets once. The concrete binding
 * supplies the views in constructor order and implements setPayOptionScene. The scene is kept in a
 * protected field so the implementation can read it while binding and on click.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.PayOptionScene;

public abstract class BottomSheetDialogBizGroupSelectBinding extends ViewDataBinding {

    // views
    public final View borderView;
    public final ConstraintLayout applyLayout;
    public final ConstraintLayout topLayout;
    public final RecyclerView groupList;
    public final TextView applyButton;
    public final TextView cancelButton;
    public final TextView selectionLabel;
    public final View dividerView;

    // variables
    protected PayOptionScene mPayOptionScene;


    /**
     * _localFieldCount is the number of observable values the implementation tracks, and it is
     * passed unchanged to ViewDataBinding.
     */
    protected BottomSheetDialogBizGroupSelectBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View borderView, ConstraintLayout applyLayout,
        ConstraintLayout topLayout, RecyclerView groupList, TextView applyButton,
        TextView cancelButton, TextView selectionLabel, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.borderView = borderView;
        this.applyLayout = applyLayout;
        this.topLayout = topLayout;
        this.groupList = groupList;
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.selectionLabel = selectionLabel;
        this.dividerView = dividerView;
    }

    public abstract void setPayOptionScene(
        PayOptionScene payOptionScene);

}
