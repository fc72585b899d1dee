/*
 * Declares the binding type for the popup_window_route_tooltip layout, which exposes no views; its
 * static inflate method is how one is built from a layout inflater.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;

/**
 * The route-option tooltip. It declares no views or variables.
 */
public abstract class PopupWindowRouteTooltipBinding extends ViewDataBinding {
  protected PopupWindowRouteTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Returns the concrete binding that DataBindingUtil creates for this layout id; attachToRoot
   * decides whether root also becomes the parent.
   */
  public static PopupWindowRouteTooltipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.popup_window_route_tooltip, root, attachToRoot);
  }
}
