/*
 * Declares the views and the two variables of the "no coupon" row in the coupon popup. The
 * generated subclass assigns the fields through this constructor and adds setters that store the
 * coupon option and scene view model and schedule a rebind.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;

public abstract class HolderCouponSelectNoApplyItemBinding extends ViewDataBinding {
    // variables
    protected DiscountCallOptionsData.CouponOptionDto mCouponOption;
    /**
     * The subclass sets this field and reads it when binding and on click to reach the pay option
     * scene.
     */
    protected SceneCallOptionViewModel mSceneViewModel;

    public final ImageView selectedIcon;
    public final ConstraintLayout itemLayout;
    /**
     * noApplyText is only held here; the subclass binds no expression to it.
     */
    public final TextView noApplyText;

    protected HolderCouponSelectNoApplyItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView selectedIcon, ConstraintLayout itemLayout, TextView noApplyText) {
        super(bindingComponent, root, localFieldCount);
        this.selectedIcon = selectedIcon;
        this.itemLayout = itemLayout;
        this.noApplyText = noApplyText;
    }
}
