/*
 * Base binding for the month picker popup, exposing its MonthPickerView as a public final field
 * assigned once in the constructor, with no variables.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaptaxi.base.ui.widget.MonthPickerView;

public abstract class PopupMonthPickerBinding extends ViewDataBinding {

    public final /* non-null */ MonthPickerView monthPicker;

    protected PopupMonthPickerBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull MonthPickerView monthPicker
        ) {
        super(bindingComponent, root, localFieldCount);
        this.monthPicker = monthPicker;
    }

}
