/*
 * Gives typed access to the thank-you screen's root LinearLayout and close button; the layout
 * declares no presenter or other variables.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityThanksBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button closeButton;

    /**
     * Stores the two views handed in by the subclass.
     */
    protected ActivityThanksBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout, Button closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
    }
}
