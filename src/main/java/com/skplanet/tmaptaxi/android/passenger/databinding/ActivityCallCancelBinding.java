/*
 * Holds public, final references to the views of the call cancellation screen so screen code can
 * reach them directly. A subclass finds the views and hands them to this constructor. The screen
 * declares no binding variables.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCallCancelBinding extends ViewDataBinding {
    /**
     * Several field names differ from the layout ids they are read from: closeButton comes from
     * close, noButton from no, yesButton from yes, timeView from time and titleView from title.
     */
    public final AppCompatTextView cancelCallLabel;
    public final AppCompatTextView cancelCallLabel2;
    public final AppCompatImageButton closeButton;
    public final AppCompatButton noButton;
    public final AppCompatTextView reasonSelectionLabel;
    public final LinearLayoutCompat reasonSelectionLayout;
    public final RadioGroup reasonSelectionRadioGroup;
    public final AppCompatTextView timeView;
    public final AppCompatTextView titleView;
    public final ConstraintLayout toolbar;
    public final AppCompatButton yesButton;
  /**
   * Each view reference is final and assigned exactly once here. _localFieldCount is handed to
   * ViewDataBinding to size its tracking of observed fields.
   */
  protected ActivityCallCancelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView cancelCallLabel, AppCompatTextView cancelCallLabel2,
      AppCompatImageButton closeButton, AppCompatButton noButton,
      AppCompatTextView reasonSelectionLabel, LinearLayoutCompat reasonSelectionLayout,
      RadioGroup reasonSelectionRadioGroup, AppCompatTextView timeView, AppCompatTextView titleView,
      ConstraintLayout toolbar, AppCompatButton yesButton) {
    // The superclass must be built first; the view fields are filled only after that call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelCallLabel = cancelCallLabel;
    this.cancelCallLabel2 = cancelCallLabel2;
    this.closeButton = closeButton;
    this.noButton = noButton;
    this.reasonSelectionLabel = reasonSelectionLabel;
    this.reasonSelectionLayout = reasonSelectionLayout;
    this.reasonSelectionRadioGroup = reasonSelectionRadioGroup;
    this.timeView = timeView;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.yesButton = yesButton;
  }

}
