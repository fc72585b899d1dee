/*
 * Declares the handles for the registration complete layout, namely a pager with a radio group
 * indicator and a confirm button, plus the presenter slot that the subclass fills. The views are
 * final and set once in the constructor.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.skplanet.tmaptaxi.android.passenger.ui.login.IRegistrationCompletePresenter;

public abstract class ActivityRegistrationCompleteBinding extends ViewDataBinding {

    public final RadioGroup indicator;
    public final ViewPager pager;
    public final Button confirmButton;
    protected IRegistrationCompletePresenter presenter;

    protected ActivityRegistrationCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadioGroup indicator, ViewPager pager, Button confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.pager = pager;
        this.confirmButton = confirmButton;
    }

    /**
     * Declared abstract so the implementing class can mark the binding pending when the presenter
     * changes.
     */
    public abstract void setPresenter(IRegistrationCompletePresenter presenter);
}
