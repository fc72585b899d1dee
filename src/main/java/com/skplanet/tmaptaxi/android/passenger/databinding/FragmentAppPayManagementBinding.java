/*
 * Abstract data binding for the app-pay management screen. It holds fifteen view references and a
 * view model slot, and offers inflate methods that build the binding for the
 * fragment_app_pay_management layout. The concrete subclass maps the views by index, observes two
 * LiveData values on the view model and forwards clicks to it.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.AppPayManagementViewModel;

public abstract class FragmentAppPayManagementBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final RecyclerView cardList;

  public final TextView cardRegGuide;

  public final TextView categoryCardSetting;

  public final TextView categoryPayPinSetting;

  public final NestedScrollView contentScroll;

  public final RadioGroup pinSettingRadioGroup;

  public final RadioButton pinSettingRadioPin;

  public final RadioButton pinSettingRadioPinless;

  /**
   * Typed as a plain View; the subclass sets its visibility from the view model's pinlessEnabled
   * value, and a click on it calls setPinlessEnabled(false).
   */
  public final View pinResetButton;

  /**
   * In the subclass a click on it calls setPinlessEnabled(true) on the view model.
   */
  public final ImageButton pinEnable;

  public final ConstraintLayout titleLayout;

  public final TextView titleText;

  public final TextView tvChangePayPinTitle;

  public final TextView tvChangePayPinTitleDescription;

  /**
   * Null until setViewModel; the subclass then reads its LiveData in executeBindings and calls its
   * methods on click.
   */
  protected AppPayManagementViewModel mViewModel;

  /**
   * Parameters are positional, in an order unlike the field order, with many TextView and
   * ImageButton parameters, so swapping two would compile but bind the wrong views.
   */
  protected FragmentAppPayManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView cardList, TextView categoryCardSetting,
      TextView categoryPayPinSetting, NestedScrollView contentScroll, TextView cardRegGuide,
      RadioGroup pinSettingRadioGroup, RadioButton pinSettingRadioPin,
      RadioButton pinSettingRadioPinless, TextView tvChangePayPinTitleDescription,
      TextView tvChangePayPinTitle, ImageButton backButton, ConstraintLayout titleLayout,
      TextView titleText, View pinResetButton, ImageButton pinEnable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardList = cardList;
    this.categoryCardSetting = categoryCardSetting;
    this.categoryPayPinSetting = categoryPayPinSetting;
    this.contentScroll = contentScroll;
    this.cardRegGuide = cardRegGuide;
    this.pinSettingRadioGroup = pinSettingRadioGroup;
    this.pinSettingRadioPin = pinSettingRadioPin;
    this.pinSettingRadioPinless = pinSettingRadioPinless;
    this.tvChangePayPinTitleDescription = tvChangePayPinTitleDescription;
    this.tvChangePayPinTitle = tvChangePayPinTitle;
    this.backButton = backButton;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.pinResetButton = pinResetButton;
    this.pinEnable = pinEnable;
  }

  public abstract void setViewModel(AppPayManagementViewModel viewModel);

  /**
   * Delegates with the default binding component from DataBindingUtil.
   */
  public static FragmentAppPayManagementBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  public static FragmentAppPayManagementBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns its binding cast to this type; attachToRoot
    // decides whether the inflated view is added to root.
    return ViewDataBinding.<FragmentAppPayManagementBinding>inflateInternal(inflater, R.layout.fragment_app_pay_management, root, attachToRoot, component);
  }
}
