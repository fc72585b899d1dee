package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData.CouponOptionDto;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;

/**
 * A coupon row of the coupon sheet: its views, the coupon and the call-option view model.
 */
public abstract class HolderCouponSelectItemBinding extends ViewDataBinding {
    public final ImageView selectedIcon;
    public final ConstraintLayout itemLayout;
    public final TextView countText;
    public final TextView couponNameText;
    public final TextView discountAmountText;
    public final TextView tmembershipText;
    public final TextView tvUnit;

    protected CouponOptionDto mCouponOption;
    protected SceneCallOptionViewModel mSceneCallOption;

    /** The parameters come in the order of the Impl's super(...) call. */
    protected HolderCouponSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView selectedIcon, ConstraintLayout itemLayout, TextView countText, TextView couponNameText, TextView discountAmountText, TextView tmembershipText, TextView tvUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedIcon = selectedIcon;
        this.itemLayout = itemLayout;
        this.countText = countText;
        this.couponNameText = couponNameText;
        this.discountAmountText = discountAmountText;
        this.tmembershipText = tmembershipText;
        this.tvUnit = tvUnit;
    }

    public abstract void setCouponOption(CouponOptionDto couponOption);

    public abstract void setSceneCallOption(SceneCallOptionViewModel sceneCallOption);
}
