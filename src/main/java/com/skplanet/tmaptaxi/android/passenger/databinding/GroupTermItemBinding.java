/*
 * Holds direct references to the views of one agreement-group row: the checkbox, its sub text, a
 * divider, the row container and a nested list for sub-terms. It declares no bindable variables.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GroupTermItemBinding extends ViewDataBinding {
  public final CheckBox agreementCheckbox;

  public final TextView agreementSubText;

  public final View divider;

  public final ConstraintLayout parentItem;

  public final RecyclerView subTermsList;

  /**
   * _localFieldCount goes straight to ViewDataBinding; GroupTermItemBindingImpl passes 0 because
   * it observes nothing.
   */
  protected GroupTermItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreementCheckbox, TextView agreementSubText, View divider,
      ConstraintLayout parentItem, RecyclerView subTermsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheckbox = agreementCheckbox;
    this.agreementSubText = agreementSubText;
    this.divider = divider;
    this.parentItem = parentItem;
    this.subTermsList = subTermsList;
  }
}
