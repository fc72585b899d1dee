/*
 * Gives typed access to the views of the waiting screen layout, including two included layouts
 * held as their own bindings, and declares the two view models the layout can bind to. Callers
 * create it through the static inflate methods, which inflate the fragment_waiting layout and
 * return the binding the library builds for it. A subclass supplies the views through the
 * constructor and implements the view-model setters. The constructor links the bottom sheet and
 * tooltip bindings to this one as it stores them, so the included layouts rebind with the parent.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.PassengerRequestViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.WaitingViewModel;
import com.skt.tmaptaxi.tmapview.ui.TaxiMapView;

public abstract class FragmentWaitingBinding extends ViewDataBinding {
  @NonNull
  public final BottomSheetPassengerRequestBinding bottomSheet;

  @NonNull
  public final ImageView contactIcon;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View dimmedDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView driverNameText;

  @NonNull
  public final ImageView driverImage;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TaxiMapView mapView;

  @NonNull
  public final TextView etaText;

  @NonNull
  public final ImageView newMessageIcon;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final View requestArea;

  @NonNull
  public final RecyclerView requestList;

  @NonNull
  public final ImageView requestNew;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView requestText;

  @NonNull
  public final View requestPanel;

  @NonNull
  public final View scrimView;

  @NonNull
  public final TooltipPassengerRequestBinding tooltip;

  @NonNull
  public final View requestOverlay;

  protected FragmentWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomSheetPassengerRequestBinding bottomSheet, ImageView contactIcon,
      Button actionButton, TextView titleText, TextView subtitleText, View dimmedDivider,
      View bottomDivider, TextView driverNameText, ImageView driverImage, Guideline startGuideline,
      Guideline endGuideline, TaxiMapView mapView, TextView etaText, ImageView newMessageIcon,
      TextView distanceText, View requestArea, RecyclerView requestList, ImageView requestNew,
      ConstraintLayout containerLayout, TextView requestText, View requestPanel, View scrimView,
      TooltipPassengerRequestBinding tooltip, View requestOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    // setContainedBinding must come after the assignment so it gets the stored binding; it marks
    // the bottom sheet's binding as owned by this one, so that binding's pending work is executed
    // through the parent.
    setContainedBinding(this.bottomSheet);
    this.contactIcon = contactIcon;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dimmedDivider = dimmedDivider;
    this.bottomDivider = bottomDivider;
    this.driverNameText = driverNameText;
    this.driverImage = driverImage;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.mapView = mapView;
    this.etaText = etaText;
    this.newMessageIcon = newMessageIcon;
    this.distanceText = distanceText;
    this.requestArea = requestArea;
    this.requestList = requestList;
    this.requestNew = requestNew;
    this.containerLayout = containerLayout;
    this.requestText = requestText;
    this.requestPanel = requestPanel;
    this.scrimView = scrimView;
    this.tooltip = tooltip;
    // The tooltip's binding is linked the same way as the bottom sheet's, and these two are the
    // only contained bindings here.
    setContainedBinding(this.tooltip);
    this.requestOverlay = requestOverlay;
  }

  @NonNull
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with DataBindingUtil's default component, which is null unless the app has set
    // one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast holds only because inflateInternal builds the binding class registered for
    // fragment_waiting; attachToParent is passed on, so with true the inflated view is added to
    // parent.
    return (FragmentWaitingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_waiting, parent, attachToParent, component);
  }

  /**
   * Abstract, so the concrete binding decides how a new WaitingViewModel is stored and rebound;
   * the annotation allows null.
   */
  public abstract void setWaitingViewModel(
      @Nullable WaitingViewModel waitingViewModel);

  /**
   * Protected so the concrete binding can read the current view model during binding; it starts
   * null, as no code here assigns it.
   */
  @Nullable
  protected WaitingViewModel mWaitingViewModel;

  public abstract void setPassengerRequestViewModel(
      @Nullable PassengerRequestViewModel passengerRequestViewModel);

  @Nullable
  protected PassengerRequestViewModel mPassengerRequestViewModel;
}
