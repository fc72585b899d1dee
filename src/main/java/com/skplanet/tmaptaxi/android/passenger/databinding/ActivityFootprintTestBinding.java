/*
 * Holds the memo input field and the print button of a small test screen as public final
 * references. A subclass supplies both views.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityFootprintTestBinding extends ViewDataBinding {
    public final EditText memoInput;
    public final Button printButton;
  /**
   * Both views are assigned once, after the superclass has been built from the binding component,
   * root and local field count.
   */
  protected ActivityFootprintTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText memoInput, Button printButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memoInput = memoInput;
    this.printButton = printButton;
  }

}
