/*
 * Base binding for a permission list footer row with no named views or variables; it only forwards
 * its arguments to ViewDataBinding.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HolderPermissionListFooterBinding extends ViewDataBinding {
  protected HolderPermissionListFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
