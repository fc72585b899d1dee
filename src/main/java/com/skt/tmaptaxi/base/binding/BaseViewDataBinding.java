/*
 * Abstract ViewDataBinding base that gives subclasses such as TextViewBinding a shared text field
 * and view-model field, filled through their setters.
 */
package com.skt.tmaptaxi.base.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

public abstract class BaseViewDataBinding extends ViewDataBinding {

    protected String text;
    protected ViewModel viewModel;

    protected BaseViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
