package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The service list row. It declares no views or variables.
 */
public abstract class ServiceItemListBinding extends ViewDataBinding {
  protected ServiceItemListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
