/*
 * Keeps typed references to the coupon bottom sheet's views and two variables, the pay-option
 * scene and the call-option view model. The views include the coupon RecyclerView, the add and
 * apply texts and the layouts around them. A subclass passes the views to the constructor and
 * implements the setters.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.PayOptionScene;

/**
 * Abstract base of the coupon sheet, written from its Impl: the views in the order the Impl passes
 * them, and the scene and view model variables.
 */
public abstract class BottomSheetDialogCouponSelectBinding extends ViewDataBinding {

    public final View border;
    public final ImageView ivAdd;
    public final ConstraintLayout primaryLayout;
    public final ConstraintLayout secondaryLayout;
    public final ConstraintLayout layerTop;
    public final RecyclerView listCoupon;
    public final TextView tvAddItem;
    public final TextView tvApply;
    public final TextView tvSelectionLabel;
    public final View vAddBorder;

    /**
     * Both variables are null until their setters run. PayOptionScene is nested in
     * SceneCallOptionViewModel, so both come from the same view-model class.
     */
    protected PayOptionScene mPayOptionScene;
    protected SceneCallOptionViewModel mViewModel;

    /**
     * The three ConstraintLayout parameters sit together, as do the three TextView ones, and
     * border and vAddBorder are both plain View. A swapped pair of the same type would compile yet
     * bind the wrong view, so the order must match the assignments below.
     */
    protected BottomSheetDialogCouponSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View border, ImageView ivAdd, ConstraintLayout primaryLayout, ConstraintLayout secondaryLayout,
        ConstraintLayout layerTop, RecyclerView listCoupon, TextView tvAddItem, TextView tvApply,
        TextView tvSelectionLabel, View vAddBorder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.border = border;
        this.ivAdd = ivAdd;
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
        this.layerTop = layerTop;
        this.listCoupon = listCoupon;
        this.tvAddItem = tvAddItem;
        this.tvApply = tvApply;
        this.tvSelectionLabel = tvSelectionLabel;
        this.vAddBorder = vAddBorder;
    }

    public abstract void setPayOptionScene(PayOptionScene payOptionScene);

    public abstract void setViewModel(SceneCallOptionViewModel viewModel);
}
