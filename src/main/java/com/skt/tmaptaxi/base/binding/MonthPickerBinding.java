/*
 * Exposes the year and month NumberPickers of a month-picker layout as final fields and offers
 * static factories that inflate that layout into a binding. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the fixed layout resource. That call creates the view tree
 * and returns the matching generated binding, cast here to this type.
 */
package com.skt.tmaptaxi.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaptaxi.base.R;

public abstract class MonthPickerBinding extends ViewDataBinding {

    @NonNull
    public final NumberPicker npMonth;
    @NonNull
    public final NumberPicker npYear;

    protected MonthPickerBinding(Object bindingComponent,
                                 View root,
                                 int localFieldCount,
                                 NumberPicker npMonth,
                                 NumberPicker npYear) {
        super(bindingComponent, root, localFieldCount);
        this.npMonth = npMonth;
        this.npYear = npYear;
    }

    @NonNull
    public static MonthPickerBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToRoot) {
        // Uses the application-wide default binding component from DataBindingUtil, which is null
        // when none has been set.
        return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static MonthPickerBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToRoot,
                                             @Nullable Object component) {
        // The cast holds only if the binding class generated for layout_month_picker is a
        // MonthPickerBinding, as MonthPickerBindingImpl is.
        return (MonthPickerBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.layout_month_picker, parent, attachToRoot, component);
    }
}
