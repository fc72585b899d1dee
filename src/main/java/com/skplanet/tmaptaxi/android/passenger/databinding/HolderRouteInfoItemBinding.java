/*
 * Declares a route-choice row with title, estimate and fare texts and two variables. One variable
 * is the route entry to display, the other is the route option scene that receives the choice.
 * Unlike the other row bindings in this set, it declares abstract setters for both variables, so
 * callers can set them without knowing the concrete class.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HolderRouteInfoItemBinding extends ViewDataBinding {

    public final TextView titleText;

    public final TextView estimateText;

    public final TextView fareText;

    protected com.skplanet.tmaptaxi.android.passenger.ui.taxi.IRouteViewModel mRouteViewModel;
    protected com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.RouteOptionScene mRouteOption;

    /**
     * The three text views come already located in the layout and are kept in final fields for the
     * life of the row.
     */
    protected HolderRouteInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView titleText, TextView estimateText, TextView fareText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.estimateText = estimateText;
        this.fareText = fareText;
    }

    public abstract void setRouteViewModel(com.skplanet.tmaptaxi.android.passenger.ui.taxi.IRouteViewModel routeViewModel);

    public abstract void setRouteOption(com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.RouteOptionScene routeOption);
}
