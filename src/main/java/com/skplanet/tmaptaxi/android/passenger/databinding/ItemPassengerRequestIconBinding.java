/*
 * Abstract binding for a row with no exposed views. It holds only the image URL, which the
 * subclass's setter stores and its binding pass loads.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemPassengerRequestIconBinding extends ViewDataBinding {

    protected String mImageUrl;

    protected ItemPassengerRequestIconBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
