/*
 * Base binding for the coupon registration popup, exposing its single AppCompatEditText input as a
 * public final field set in the constructor.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class PopupCouponRegistrationBinding extends ViewDataBinding {

    public final /* non-null */ AppCompatEditText couponEditInput;

    protected PopupCouponRegistrationBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull AppCompatEditText couponEditInput
        ) {
        super(bindingComponent, root, localFieldCount);
        this.couponEditInput = couponEditInput;
    }

}
