/*
 * Declares the views and variables of a recent-destination row. The views are an icon, a clickable
 * container, name and address texts and a favorite pin. The variables are a scene view model and
 * the destination item being shown. The concrete binding fills the view fields and reads the two
 * protected variables when it binds text and handles taps.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HolderRecentDestinationBinding extends ViewDataBinding {

    public final ImageView icon;

    public final ConstraintLayout container;

    public final TextView nameText;

    public final ImageView favoritePin;

    public final TextView addressText;

    protected com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneDestinationViewModel mViewModel;
    protected com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.RecentDestinationInfo mDestinationInfo;

    /**
     * The view arguments arrive already located in the inflated layout. They are stored once in
     * final fields and never reassigned.
     */
    protected HolderRecentDestinationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView icon, ConstraintLayout container, TextView nameText, ImageView favoritePin, TextView addressText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.nameText = nameText;
        this.favoritePin = favoritePin;
        this.addressText = addressText;
    }
}
