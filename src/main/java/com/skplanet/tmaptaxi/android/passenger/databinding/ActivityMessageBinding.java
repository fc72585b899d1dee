/*
 * Base binding for a message layout that exposes no views or variables; it only passes
 * construction through to ViewDataBinding.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMessageBinding extends ViewDataBinding {

    protected ActivityMessageBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
