/*
 * Declares the search-map screen's views, including a TaxiMapView, the root ConstraintLayout and
 * the action and location buttons, plus a protected ISearchMapPresenter slot. The protected
 * constructor passes the binding component, root and local field count to ViewDataBinding and then
 * stores each view. setPresenter is abstract, so the subclass decides how a new presenter is
 * stored and rebound.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.search.ISearchMapPresenter;
import com.skt.tmaptaxi.tmapview.ui.TaxiMapView;

public abstract class ActivitySearchMapBinding extends ViewDataBinding {
    @NonNull
    public final TextView currentPositionAddress;
    @NonNull
    public final TextView currentPositionPoi;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout currentPositionLayout;
    @NonNull
    public final TaxiMapView mapView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView locationButton;
    /**
     * Written by the subclass's setPresenter. There is no getter here, so only subclasses read it,
     * and it stays null until set.
     */
    protected ISearchMapPresenter presenter;

    protected ActivitySearchMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView currentPositionAddress, TextView currentPositionPoi, ConstraintLayout rootLayout
        , ConstraintLayout currentPositionLayout, TaxiMapView mapView, Button actionButton
        , ImageView locationButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currentPositionAddress = currentPositionAddress;
        this.currentPositionPoi = currentPositionPoi;
        this.rootLayout = rootLayout;
        this.currentPositionLayout = currentPositionLayout;
        this.mapView = mapView;
        this.actionButton = actionButton;
        this.locationButton = locationButton;
    }
    public abstract void setPresenter(@Nullable ISearchMapPresenter presenter);
}
