/*
 * Holds the views of a service-finish dialog: two linear layouts, a close view, a message text and
 * the gotoMarketButton text view. Its factories inflate dialog_service_finish into this binding
 * type.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;

public abstract class DialogServiceFinishBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentServiceFinish;

  @NonNull
  public final TextView gotoMarketButton;

  @NonNull
  public final View serviceCloseButton;

  @NonNull
  public final TextView serviceCloseMessage;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * serviceCloseButton is typed as a plain View, so callers get only View methods on it.
   */
  protected DialogServiceFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentServiceFinish, TextView gotoMarketButton, View serviceCloseButton,
      TextView serviceCloseMessage, LinearLayout contentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentServiceFinish = contentServiceFinish;
    this.gotoMarketButton = gotoMarketButton;
    this.serviceCloseButton = serviceCloseButton;
    this.serviceCloseMessage = serviceCloseMessage;
    this.contentContainer = contentContainer;
  }

  /**
   * Passes DataBindingUtil's default component to the overload below.
   */
  @NonNull
  public static DialogServiceFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.dialog_service_finish via inflateInternal, attaching to root only when
   * attachToRoot is true, and casts the result.
   */
  @Deprecated
  @NonNull
  public static DialogServiceFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DialogServiceFinishBinding)inflateInternal(inflater, R.layout.dialog_service_finish, root, attachToRoot, bindingComponent);
  }
}
