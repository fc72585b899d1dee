/*
 * Base type for a secondary search result row binding. It exposes the divider, the end guideline
 * and the single text view, and keeps the result, position and navigation view model for a
 * subclass to bind. The constructor only stores the views it is given.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.search.model.ResultModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel;

public abstract class ItemSearchSubResultBinding extends ViewDataBinding {

    public final View dividerView;
    public final Guideline endGuideline;
    public final TextView endTextView;
    protected ResultModel resultModel;
    protected int position;
    protected NavigationViewModel navigationViewModel;

    protected ItemSearchSubResultBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerView, Guideline endGuideline, TextView endTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.endGuideline = endGuideline;
        this.endTextView = endTextView;
    }
}
