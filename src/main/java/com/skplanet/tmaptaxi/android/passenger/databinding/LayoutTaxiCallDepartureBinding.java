/*
 * Declares the departure panel's views (a confirm button, a clickable departure row and two text
 * views) plus the SceneDepartureViewModel they are bound to. The subclass in this document
 * supplies the views and implements setViewModel, and it reads the stored model both while binding
 * and in click callbacks.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneDepartureViewModel;

public abstract class LayoutTaxiCallDepartureBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final LinearLayout departureLayout;

  public final TextView valueText;

  public final TextView labelText;

  protected SceneDepartureViewModel viewModel;

  protected LayoutTaxiCallDepartureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, LinearLayout departureLayout, TextView valueText,
      TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.departureLayout = departureLayout;
    this.valueText = valueText;
    this.labelText = labelText;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(SceneDepartureViewModel viewModel);
}
