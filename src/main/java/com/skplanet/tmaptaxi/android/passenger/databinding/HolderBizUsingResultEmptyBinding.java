/*
 * Base binding for a layout with no views or variables to bind; it only forwards its arguments to
 * ViewDataBinding.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HolderBizUsingResultEmptyBinding extends ViewDataBinding {
  protected HolderBizUsingResultEmptyBinding(Object _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
