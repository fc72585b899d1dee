/*
 * Declares the views and the term variable of a registration-term row. The concrete binding
 * implements setTerm and writes the term's title and required state into the views passed to the
 * constructor.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register.data.BizTermInfo;

public abstract class HolderBizRegisterTermBinding extends ViewDataBinding {
  public final CheckBox agreementCheckBox;

  public final ImageView arrowImage;

  public final TextView requirementText;

  public final ConstraintLayout termLayout;

  /**
   * The term currently bound; setTerm stores it and the next binding pass reads it.
   */
  protected BizTermInfo term;

  public final TextView titleText;

  protected HolderBizRegisterTermBinding(Object _bindingComponent,
      View _root, int _localFieldCount, CheckBox agreementCheckBox, ImageView arrowImage,
      ConstraintLayout termLayout, TextView requirementText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheckBox = agreementCheckBox;
    this.arrowImage = arrowImage;
    this.termLayout = termLayout;
    this.requirementText = requirementText;
    this.titleText = titleText;
  }

  /**
   * HolderBizRegisterTermBindingImpl stores the term and schedules a rebind instead of touching
   * the views at once.
   */
  public abstract void setTerm(BizTermInfo term);
}
