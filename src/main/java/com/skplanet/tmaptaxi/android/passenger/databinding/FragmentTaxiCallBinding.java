/*
 * Declares the view fields and the two bindable variables of the taxi-call screen. The views are a
 * map, back and call buttons, a scrolling call-option area, a dim view and four included
 * sub-layouts, each held as its own binding. The subclass passes the views in from mapBindings and
 * implements setViewModel and setPayOptionScene. The static inflate methods load
 * R.layout.fragment_taxi_call.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.TaxiCallViewModel;
import com.skt.tmaptaxi.tmapview.ui.TaxiMapView;

public abstract class FragmentTaxiCallBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final Button callOptionButton;

  public final Button callButton;

  public final FrameLayout contentFrame;

  public final ConstraintLayout contentLayout;

  /**
   * The included layouts are exposed as binding objects; their views are reached through each
   * binding's own fields or getRoot().
   */
  public final LayoutTaxiCallDepartureBinding departureLayout;

  public final LayoutTaxiCallDestinationBinding destinationLayout;

  public final LayoutTaxiCallPayOptionBinding payOptionLayout;

  public final LayoutTaxiCallRouteOptionBinding routeOptionLayout;

  public final TaxiMapView mapView;

  public final NestedScrollView callOptionScroll;

  public final Space overlapSpace;

  public final View dimView;

  /**
   * Set through setViewModel and setPayOptionScene, which also mark the binding dirty, so writing
   * these fields directly would not trigger a rebind.
   */
  protected TaxiCallViewModel viewModel;

  protected SceneCallOptionViewModel.PayOptionScene payOptionScene;

  protected FragmentTaxiCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, Button callOptionButton, Button callButton, FrameLayout contentFrame,
      ConstraintLayout contentLayout, LayoutTaxiCallDepartureBinding departureLayout,
      LayoutTaxiCallDestinationBinding destinationLayout,
      LayoutTaxiCallPayOptionBinding payOptionLayout,
      LayoutTaxiCallRouteOptionBinding routeOptionLayout, TaxiMapView mapView,
      NestedScrollView callOptionScroll, Space overlapSpace, View dimView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.callOptionButton = callOptionButton;
    this.callButton = callButton;
    this.contentFrame = contentFrame;
    this.contentLayout = contentLayout;
    this.departureLayout = departureLayout;
    // setContainedBinding links each included binding to this one, so a rebind the child requests
    // is routed through this binding. The subclass then runs the child's bindings at the end of
    // its own executeBindings.
    setContainedBinding(this.departureLayout);
    this.destinationLayout = destinationLayout;
    setContainedBinding(this.destinationLayout);
    this.payOptionLayout = payOptionLayout;
    setContainedBinding(this.payOptionLayout);
    this.routeOptionLayout = routeOptionLayout;
    setContainedBinding(this.routeOptionLayout);
    this.mapView = mapView;
    this.callOptionScroll = callOptionScroll;
    this.overlapSpace = overlapSpace;
    this.dimView = dimView;
  }

  public abstract void setViewModel(TaxiCallViewModel viewModel);

  public abstract void setPayOptionScene(SceneCallOptionViewModel.PayOptionScene payOptionScene);

  public static FragmentTaxiCallBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaxiCallBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The component argument goes straight to inflateInternal; the three-argument overload
    // supplies the default one.
    return ViewDataBinding.<FragmentTaxiCallBinding>inflateInternal(inflater, R.layout.fragment_taxi_call, root, attachToRoot, component);
  }
}
