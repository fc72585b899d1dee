/*
 * Declares a Tmembership row with only a check icon, a clickable container and a title text. It
 * holds the same two variables as the full option row: a Tmembership option and the call option
 * scene view model. Subclasses pass the located views through the constructor and set the
 * protected variables themselves.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HolderTmembershipSelectNoApplyItemBinding extends ViewDataBinding {

    public final ImageView icon;

    public final ConstraintLayout container;

    public final TextView titleText;

    protected com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData.TmembershipOptionDto mTmembershipOption;
    protected com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel mViewModel;

    /**
     * The views are stored once in final fields, so each row keeps the same views for its whole
     * life.
     */
    protected HolderTmembershipSelectNoApplyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                        ImageView icon, ConstraintLayout container, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
    }
}
