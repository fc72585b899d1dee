package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The trial-taxi notice. It declares no views or variables.
 */
public abstract class PopupTrialUtTaxiInfoBinding extends ViewDataBinding {
  protected PopupTrialUtTaxiInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
