/*
 * Holds final references to the route option layout's views: drawer handle, start, end, clear and
 * error icons; the route and route-error layouts; the pagerRoute ViewPager; departure, destination
 * and error texts; and three plain views. It also holds one variable, the route option scene. A
 * subclass passes the views in and implements setScene.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.RouteOptionScene;

/**
 * Abstract base of the route option layout, written from its Impl: the views in the order the Impl
 * passes them, and the route option scene variable.
 */
public abstract class LayoutTaxiCallRouteOptionBinding extends ViewDataBinding {

    public final ImageView ivDrawerHandle;
    public final ImageView ivEnd;
    public final ImageView ivRouteError;
    public final ImageView ivClearRoute;
    public final ImageView ivStart;
    public final LinearLayout layerRoute;
    /**
     * layerRoute and layerRouteError are separate LinearLayouts, and ivRouteError and tvRouteError
     * are separate fields too, so the route-error views can be handled apart from the route views.
     */
    public final LinearLayout layerRouteError;
    public final ViewPager pagerRoute;
    public final TextView tvDeparture;
    public final TextView tvDestination;
    public final TextView tvRouteError;
    public final View vIconLine;
    public final View vRouteOptionBorder;
    public final View vVerticalDivider;

    /**
     * mScene is null until setScene runs. RouteOptionScene is nested in SceneCallOptionViewModel.
     */
    protected RouteOptionScene mScene;

    /**
     * Five ImageView parameters lead the list and three plain View parameters end it, so a swap
     * within either group compiles and binds the wrong view.
     */
    protected LayoutTaxiCallRouteOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivDrawerHandle, ImageView ivEnd, ImageView ivRouteError, ImageView ivClearRoute,
        ImageView ivStart, LinearLayout layerRoute, LinearLayout layerRouteError, ViewPager pagerRoute,
        TextView tvDeparture, TextView tvDestination, TextView tvRouteError, View vIconLine,
        View vRouteOptionBorder, View vVerticalDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDrawerHandle = ivDrawerHandle;
        this.ivEnd = ivEnd;
        this.ivRouteError = ivRouteError;
        this.ivClearRoute = ivClearRoute;
        this.ivStart = ivStart;
        this.layerRoute = layerRoute;
        this.layerRouteError = layerRouteError;
        this.pagerRoute = pagerRoute;
        this.tvDeparture = tvDeparture;
        this.tvDestination = tvDestination;
        this.tvRouteError = tvRouteError;
        this.vIconLine = vIconLine;
        this.vRouteOptionBorder = vRouteOptionBorder;
        this.vVerticalDivider = vVerticalDivider;
    }

    public abstract void setScene(RouteOptionScene scene);
}
