/*
 * Holds final references to one coupon row's views: a selection icon, the row layout, and five
 * texts for count, name, discount amount, membership and unit. It also holds two variables, the
 * coupon option shown in the row and the call-option view model. A subclass passes the views in
 * and implements both setters.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;

/**
 * Abstract base of a coupon row in the coupon sheet, written from its Impl: the views in the order
 * the Impl passes them, and the coupon and view model variables.
 */
public abstract class HolderCouponSelectItemBinding extends ViewDataBinding {

    public final ImageView selectedIcon;
    public final ConstraintLayout itemLayout;
    public final TextView countText;
    public final TextView couponNameText;
    public final TextView discountAmountText;
    public final TextView tmembershipText;
    public final TextView tvUnit;

    /**
     * The coupon is typed as DiscountCallOptionsData.CouponOptionDto, a type nested in the
     * discount options response. Both variables stay null until their setters run.
     */
    protected DiscountCallOptionsData.CouponOptionDto mCouponOption;
    protected SceneCallOptionViewModel mSceneCallOption;

    /**
     * The five TextView parameters follow one another, so swapping two compiles and binds the
     * wrong text. Keep them in the order of the assignments below.
     */
    protected HolderCouponSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView selectedIcon, ConstraintLayout itemLayout, TextView countText, TextView couponNameText,
        TextView discountAmountText, TextView tmembershipText, TextView tvUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedIcon = selectedIcon;
        this.itemLayout = itemLayout;
        this.countText = countText;
        this.couponNameText = couponNameText;
        this.discountAmountText = discountAmountText;
        this.tmembershipText = tmembershipText;
        this.tvUnit = tvUnit;
    }

    public abstract void setCouponOption(DiscountCallOptionsData.CouponOptionDto couponOption);

    public abstract void setSceneCallOption(SceneCallOptionViewModel sceneCallOption);
}
