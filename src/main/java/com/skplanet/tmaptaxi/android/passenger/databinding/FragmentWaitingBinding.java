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

/**
 * Binding for R.layout.fragment_waiting. Besides plain views, it holds two included layout
 * bindings and two view model variables whose setters subclasses implement.
 */
public abstract class FragmentWaitingBinding extends ViewDataBinding {
  @NonNull
  public final BottomSheetPassengerRequestBinding bottomSheetRequest;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TaxiMapView mapView;

  @NonNull
  public final TextView etaText;

  @NonNull
  public final ImageView gpsIcon;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView thumbnailIcon;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View scrimView;

  @NonNull
  public final TooltipPassengerRequestBinding tooltipBinding;

  @NonNull
  public final View bottomBarView;

  protected FragmentWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomSheetPassengerRequestBinding bottomSheetRequest, ImageView closeIcon,
      Button actionButton, TextView titleText, TextView subtitleText, View topDivider,
      View bottomDivider, TextView infoText, ImageView arrowIcon, Guideline startGuideline,
      Guideline endGuideline, TaxiMapView mapView, TextView etaText, ImageView gpsIcon,
      TextView distanceText, View footerDivider, RecyclerView recyclerView, ImageView thumbnailIcon,
      ConstraintLayout containerLayout, TextView statusText, View overlayView, View scrimView,
      TooltipPassengerRequestBinding tooltipBinding, View bottomBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetRequest = bottomSheetRequest;
    // Registers the included bottom sheet binding with this one, so its rebinds are scheduled
    // through this parent binding.
    setContainedBinding(this.bottomSheetRequest);
    this.closeIcon = closeIcon;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.infoText = infoText;
    this.arrowIcon = arrowIcon;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.mapView = mapView;
    this.etaText = etaText;
    this.gpsIcon = gpsIcon;
    this.distanceText = distanceText;
    this.footerDivider = footerDivider;
    this.recyclerView = recyclerView;
    this.thumbnailIcon = thumbnailIcon;
    this.containerLayout = containerLayout;
    this.statusText = statusText;
    this.overlayView = overlayView;
    this.scrimView = scrimView;
    this.tooltipBinding = tooltipBinding;
    // Same registration for the included tooltip binding.
    setContainedBinding(this.tooltipBinding);
    this.bottomBarView = bottomBarView;
  }

  @NonNull
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses whatever default DataBindingComponent is set on DataBindingUtil, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding generated for
    // R.layout.fragment_waiting. The component is taken as a plain Object here, unlike the typed
    // overload above.
    return (FragmentWaitingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_waiting, parent, attachToParent, component);
  }

  /**
   * Null is allowed.
   */
  public abstract void setWaitingViewModel(
      @Nullable WaitingViewModel waitingViewModel);

  /**
   * May be null, so code reading it must check before use.
   */
  @Nullable
  protected WaitingViewModel waitingViewModel;

  /**
   * Null is allowed.
   */
  public abstract void setPassengerRequestViewModel(
      @Nullable PassengerRequestViewModel passengerRequestViewModel);

  /**
   * May be null, so code reading it must check before use.
   */
  @Nullable
  protected PassengerRequestViewModel passengerRequestViewModel;
}
