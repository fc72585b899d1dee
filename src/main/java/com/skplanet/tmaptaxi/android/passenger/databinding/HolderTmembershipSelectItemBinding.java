/*
 * Declares a Tmembership option row. Its views are a check icon, a clickable container, and title,
 * unit, amount and count texts. Its variables are the option shown in the row and the call option
 * scene view model. The concrete binding reads the option for the texts, and reads the view
 * model's pay option scene for the current selection and for taps.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HolderTmembershipSelectItemBinding extends ViewDataBinding {

    public final ImageView icon;

    public final ConstraintLayout container;

    public final TextView titleText;

    public final TextView unitText;

    public final TextView amountText;

    public final TextView countText;

    protected com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData.TmembershipOptionDto mTmembershipOption;
    protected com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel mViewModel;

    /**
     * The view arguments come already located in the layout and are stored once in final fields.
     */
    protected HolderTmembershipSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 ImageView icon, ConstraintLayout container, TextView titleText, TextView unitText, TextView amountText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.unitText = unitText;
        this.amountText = amountText;
        this.countText = countText;
    }
}
