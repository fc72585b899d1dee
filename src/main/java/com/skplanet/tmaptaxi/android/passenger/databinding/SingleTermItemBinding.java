/*
 * Holds the checkbox and arrow text view of a single term row, which the subclass assigns once; no
 * variables or inflate method are declared.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the single term item row. It declares no variables.
 */
public abstract class SingleTermItemBinding extends ViewDataBinding {
  public final CheckBox agreementCheckbox;

  public final TextView arrowIcon;

  /**
   * Parameter order is the slot order that the subclass casts: checkbox, then arrow.
   */
  protected SingleTermItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreementCheckbox, TextView arrowIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheckbox = agreementCheckbox;
    this.arrowIcon = arrowIcon;
  }
}
