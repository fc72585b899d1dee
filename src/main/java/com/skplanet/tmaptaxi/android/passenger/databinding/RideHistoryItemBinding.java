package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The ride history row. It declares no views or variables.
 */
public abstract class RideHistoryItemBinding extends ViewDataBinding {
  protected RideHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
