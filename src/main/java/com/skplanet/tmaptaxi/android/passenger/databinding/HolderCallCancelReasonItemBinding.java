/*
 * Exposes the radio button of a cancel-reason row and inflates holder_call_cancel_reason_item into
 * this binding type. The shorter inflate uses the default binding component, while the deprecated
 * overload lets the caller pass one. Both go through inflateInternal, and its result is cast to
 * this type.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;

public abstract class HolderCallCancelReasonItemBinding extends ViewDataBinding {
  public final AppCompatRadioButton reasonButton;

  protected HolderCallCancelReasonItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, AppCompatRadioButton reasonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reasonButton = reasonButton;
  }

  public static HolderCallCancelReasonItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, a true attachToRoot adds the new view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderCallCancelReasonItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (HolderCallCancelReasonItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_call_cancel_reason_item, root, attachToRoot, bindingComponent);
  }
}
