/*
 * Declares the binding for a single-text bottom sheet row; it holds its text view in a public
 * final field set by the constructor and defines no variables.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetItemsBinding extends ViewDataBinding {

    // views
    public final TextView itemText;

    protected BottomSheetItemsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView itemText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemText = itemText;
    }

}
