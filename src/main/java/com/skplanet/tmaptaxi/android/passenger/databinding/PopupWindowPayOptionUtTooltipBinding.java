package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The pay-option tooltip included in the pay option panel. It declares no views or variables.
 */
public abstract class PopupWindowPayOptionUtTooltipBinding extends ViewDataBinding {
  protected PopupWindowPayOptionUtTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
