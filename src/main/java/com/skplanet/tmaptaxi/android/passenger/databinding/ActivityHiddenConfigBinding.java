/*
 * Holds the views of the hidden settings screen: a confirm button, a close button, a container, a
 * title and the binding of an included content layout. Registering the included binding lets it
 * run together with this one.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityHiddenConfigBinding extends ViewDataBinding {
    /**
     * The included layout has its own binding object, which exposes that layout's views.
     */
    public final ContentHiddenConfigBinding contentHiddenConfig;
    public final Button confirmButton;
    public final ImageButton closeButton;
    public final RelativeLayout container;
    public final TextView titleView;

    protected ActivityHiddenConfigBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, ContentHiddenConfigBinding contentHiddenConfig, Button confirmButton,
                                          ImageButton closeButton, RelativeLayout container, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentHiddenConfig = contentHiddenConfig;
        // Registering the child binding makes this binding its container, so the child's pending
        // bindings are run as part of this binding's execution.
        this.setContainedBinding(contentHiddenConfig);
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
        this.container = container;
        this.titleView = titleView;
    }

}
