/*
 * Holds the title and description text views of one permission list row; with no binding
 * variables, these views are reached only through these two fields.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HolderPermissionListItemBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView descriptionText;

  protected HolderPermissionListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }
}
