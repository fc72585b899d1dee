/*
 * Holds the route-select screen's single ViewPager field, assigned once in the protected
 * constructor after the binding component, root and local field count go to ViewDataBinding.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ActivityRouteSelectBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager cardViewPager;

    protected ActivityRouteSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager cardViewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewPager = cardViewPager;
    }
}
