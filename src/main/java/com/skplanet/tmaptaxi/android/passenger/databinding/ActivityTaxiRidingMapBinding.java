package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.SlidingPopupView;
import com.skt.tmaptaxi.tmapview.ui.TaxiMapView;

/**
 * The riding map screen's views; this layout has no bound variables.
 */
public abstract class ActivityTaxiRidingMapBinding extends ViewDataBinding {
    public final ImageButton close;
    public final ImageView closeTooltip;
    public final TextView currentLocation;
    public final TextView currentLocationLabel;
    public final TaxiMapView map;
    public final TextView message;
    public final TextView remainDistanceTime;
    public final TextView remainDistanceTimeLabel;
    public final LinearLayout ridingInfo;
    public final ImageView showTooltip;
    public final TextView tmapRecommendLabel;
    public final LinearLayout tooltipRidingLayout;
    public final SlidingPopupView unavailableGps;

    /** The parameters come in the order of the Impl's super(...) call. */
    protected ActivityTaxiRidingMapBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton close, ImageView closeTooltip, TextView currentLocation, TextView currentLocationLabel, TaxiMapView map, TextView message, TextView remainDistanceTime, TextView remainDistanceTimeLabel, LinearLayout ridingInfo, ImageView showTooltip, TextView tmapRecommendLabel, LinearLayout tooltipRidingLayout, SlidingPopupView unavailableGps) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.closeTooltip = closeTooltip;
        this.currentLocation = currentLocation;
        this.currentLocationLabel = currentLocationLabel;
        this.map = map;
        this.message = message;
        this.remainDistanceTime = remainDistanceTime;
        this.remainDistanceTimeLabel = remainDistanceTimeLabel;
        this.ridingInfo = ridingInfo;
        this.showTooltip = showTooltip;
        this.tmapRecommendLabel = tmapRecommendLabel;
        this.tooltipRidingLayout = tooltipRidingLayout;
        this.unavailableGps = unavailableGps;
    }
}
