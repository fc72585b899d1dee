/*
 * Holds the four views of a terms row, including the RecyclerView for its sub-terms, which the
 * subclass constructor assigns once; no variables are declared.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the terms item row. It declares no variables.
 */
public abstract class TermsItemBinding extends ViewDataBinding {
  public final CheckBox agreementCheckbox;

  public final TextView agreementSubText;

  public final TextView arrowIcon;

  public final RecyclerView subTermsList;

  /**
   * Parameter order follows slots 1 to 4 as the subclass casts them: checkbox, sub-text, arrow,
   * sub-terms list.
   */
  protected TermsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreementCheckbox, TextView agreementSubText, TextView arrowIcon, RecyclerView subTermsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheckbox = agreementCheckbox;
    this.agreementSubText = agreementSubText;
    this.arrowIcon = arrowIcon;
    this.subTermsList = subTermsList;
  }
}
