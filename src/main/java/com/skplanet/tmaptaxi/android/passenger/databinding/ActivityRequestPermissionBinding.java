/*
 * Declares the view handles for the permission request layout: a permission RecyclerView with
 * message and description text, a confirm button inside a button layout, and an overlay view, plus
 * the presenter slot. The views are final and set once by the subclass through the constructor.
 * setPresenter is abstract so the subclass can store the presenter and flag the binding for a
 * rebind.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.ui.home.IRequestPermissionPresenter;

public abstract class ActivityRequestPermissionBinding extends ViewDataBinding {

    public final Button confirmButton;
    public final View overlayView;
    public final RecyclerView permissionList;
    public final TextView messageText;
    public final RelativeLayout contentLayout;
    public final RelativeLayout buttonLayout;
    public final TextView descriptionText;
    /**
     * Null until setPresenter is called.
     */
    protected IRequestPermissionPresenter presenter;

    protected ActivityRequestPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button confirmButton, View overlayView, RecyclerView permissionList, TextView messageText,
        RelativeLayout contentLayout, RelativeLayout buttonLayout, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.overlayView = overlayView;
        this.permissionList = permissionList;
        this.messageText = messageText;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
        this.descriptionText = descriptionText;
    }

    public abstract void setPresenter(IRequestPermissionPresenter presenter);
}
