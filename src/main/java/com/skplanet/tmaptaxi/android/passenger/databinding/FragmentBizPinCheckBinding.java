/*
 * Abstract data binding for the biz PIN check layout, holding four view references and a view
 * model slot. Its inflate methods build the binding for fragment_biz_pin_check. The constructor
 * only stores the views after the base ViewDataBinding setup, and setViewModel is left to a
 * concrete subclass.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.BizPinCheckViewModel;

public abstract class FragmentBizPinCheckBinding extends ViewDataBinding {
  public final EditText pinEditText;

  public final LinearLayout pinLayout;

  public final TextView pinText;

  public final TextView titleText;

  protected BizPinCheckViewModel mViewModel;

  /**
   * Parameters are positional, and pinText and titleText share the TextView type, so swapping them
   * would compile but bind the wrong views.
   */
  protected FragmentBizPinCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText pinEditText, LinearLayout pinLayout, TextView pinText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinEditText = pinEditText;
    this.pinLayout = pinLayout;
    this.pinText = pinText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(BizPinCheckViewModel viewModel);

  /**
   * Delegates with the default binding component from DataBindingUtil.
   */
  public static FragmentBizPinCheckBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  public static FragmentBizPinCheckBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates fragment_biz_pin_check and returns its binding cast to this type;
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<FragmentBizPinCheckBinding>inflateInternal(inflater, R.layout.fragment_biz_pin_check, root, attachToRoot, component);
  }
}
