/*
 * Holds final references to the call-waiting screen's views: departure, destination, call option
 * and work group values with their labels, a cancel text, an on-site-pay button, a service
 * description, and a progress image with three range images. A concrete subclass passes every view
 * into the constructor. With no layout variables there are no setters, and nothing here puts data
 * into the views, so callers use these fields directly.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Typed references to the call-waiting layout's views; this layout has no bound variables.
 */
public abstract class FragmentTaxiCallWaitingBinding extends ViewDataBinding {
    /**
     * rootLayout is a field of its own, separate from the root view that reaches the base
     * constructor as _root.
     */
    public final ConstraintLayout rootLayout;
    public final AppCompatButton btnCallOnSitePayTaxi;
    public final AppCompatTextView callOption;
    public final AppCompatTextView callOptionLabel;
    public final AppCompatTextView cancelCall;
    public final AppCompatTextView departure;
    public final AppCompatTextView departureLabel;
    public final AppCompatTextView destination;
    public final AppCompatTextView destinationLabel;
    public final AppCompatTextView lookingForTaxiLabel;
    public final LinearLayoutCompat pathInfoLayout;
    /**
     * The progress image and the three range images are four separate fields rather than an array,
     * so code that handles all of them must name each one.
     */
    public final AppCompatImageView progress;
    public final AppCompatImageView progressRange1;
    public final AppCompatImageView progressRange2;
    public final AppCompatImageView progressRange3;
    public final AppCompatTextView tvServiceDescription;
    /**
     * workGroup, workGroupLabel and workGroupLayout are three separate fields, so the value, its
     * label and the layout can each be changed on their own.
     */
    public final AppCompatTextView workGroup;
    public final AppCompatTextView workGroupLabel;
    public final LinearLayoutCompat workGroupLayout;

    /**
     * Parameter order is fixed: the Impl passes each view from its binding slot in this order.
     */
    protected FragmentTaxiCallWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, AppCompatButton btnCallOnSitePayTaxi, AppCompatTextView callOption,
            AppCompatTextView callOptionLabel, AppCompatTextView cancelCall, AppCompatTextView departure,
            AppCompatTextView departureLabel, AppCompatTextView destination, AppCompatTextView destinationLabel,
            AppCompatTextView lookingForTaxiLabel, LinearLayoutCompat pathInfoLayout, AppCompatImageView progress,
            AppCompatImageView progressRange1, AppCompatImageView progressRange2, AppCompatImageView progressRange3,
            AppCompatTextView tvServiceDescription, AppCompatTextView workGroup, AppCompatTextView workGroupLabel,
            LinearLayoutCompat workGroupLayout) {
        // Nineteen view parameters come in, eleven of them AppCompatTextView. A swapped pair of
        // the same type compiles and binds the wrong view, and the assignments below take the
        // parameters in declaration order.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.btnCallOnSitePayTaxi = btnCallOnSitePayTaxi;
        this.callOption = callOption;
        this.callOptionLabel = callOptionLabel;
        this.cancelCall = cancelCall;
        this.departure = departure;
        this.departureLabel = departureLabel;
        this.destination = destination;
        this.destinationLabel = destinationLabel;
        this.lookingForTaxiLabel = lookingForTaxiLabel;
        this.pathInfoLayout = pathInfoLayout;
        this.progress = progress;
        this.progressRange1 = progressRange1;
        this.progressRange2 = progressRange2;
        this.progressRange3 = progressRange3;
        this.tvServiceDescription = tvServiceDescription;
        this.workGroup = workGroup;
        this.workGroupLabel = workGroupLabel;
        this.workGroupLayout = workGroupLayout;
    }
}
