package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The passenger-request tooltip included in the waiting screen. It declares no views or variables.
 */
public abstract class TooltipPassengerRequestBinding extends ViewDataBinding {
  protected TooltipPassengerRequestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
