/*
 * Gives a concrete subclass one final slot for the popup's EditText and declares no variables or
 * setters, so callers reach the input only through editInput.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

/**
 * The business-ride reason input.
 */
public abstract class PopupReasonForUseRegistrationBinding extends ViewDataBinding {
  public final EditText editInput;

  protected PopupReasonForUseRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editInput = editInput;
  }
}
