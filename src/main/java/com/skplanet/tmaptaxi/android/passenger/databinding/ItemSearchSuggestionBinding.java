/*
 * Base type for a search suggestion row binding. It holds the title and subtitle text views, an
 * icon and the end guideline, and keeps the suggestion, position and navigation view model that a
 * subclass binds. The constructor takes the guideline before the icon, which differs from the
 * field order, and subclasses must pass arguments in the constructor's order.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SuggestionModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel;

public abstract class ItemSearchSuggestionBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ImageView iconView;
    public final Guideline endGuideline;
    public final TextView subtitleView;
    protected SuggestionModel suggestionModel;
    protected int position;
    protected NavigationViewModel navigationViewModel;

    protected ItemSearchSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, Guideline endGuideline, ImageView iconView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.endGuideline = endGuideline;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }
}
