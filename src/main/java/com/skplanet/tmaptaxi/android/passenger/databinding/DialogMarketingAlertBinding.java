/*
 * Holds the marketing dialog's checkbox, content image and positive button. Its factories inflate
 * dialog_marketing_alert into this binding type.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;

public abstract class DialogMarketingAlertBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final Button positiveButton;

  protected DialogMarketingAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageView imageContent, Button positiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.imageContent = imageContent;
    this.positiveButton = positiveButton;
  }

  /**
   * Supplies DataBindingUtil's default component to the four-argument overload.
   */
  @NonNull
  public static DialogMarketingAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.dialog_marketing_alert through inflateInternal, attaching to root only when
   * attachToRoot is true, and casts the binding.
   */
  @Deprecated
  @NonNull
  public static DialogMarketingAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DialogMarketingAlertBinding)inflateInternal(inflater, R.layout.dialog_marketing_alert, root, attachToRoot, bindingComponent);
  }
}
