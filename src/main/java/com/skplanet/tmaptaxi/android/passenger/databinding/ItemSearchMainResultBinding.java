/*
 * Base type for a search result row binding. It holds final references to the row's three text
 * views, its divider and its end guideline, and it keeps the variables a subclass binds: the
 * result, the row position and the navigation view model. The constructor only stores the views it
 * receives, and filling them from the variables is left to the subclass.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.search.model.ResultModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel;

public abstract class ItemSearchMainResultBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView nameView;
    public final View dividerView;
    public final Guideline endGuideline;
    public final TextView addressView;
    /**
     * Written by the subclass setters, and read both during a binding pass and when the row is
     * clicked.
     */
    protected ResultModel resultModel;
    protected int position;
    protected NavigationViewModel navigationViewModel;

    protected ItemSearchMainResultBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView nameView, View dividerView, Guideline endGuideline, TextView addressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.nameView = nameView;
        this.dividerView = dividerView;
        this.endGuideline = endGuideline;
        this.addressView = addressView;
    }
}
