/*
 * Abstract binding for a place row. It exposes a title, subtitle, end text, check box, icon and
 * guideline, and holds the place, its list position, a selected flag and two view models for the
 * subclass to bind. The constructor takes the views in a fixed order that the subclass's casts
 * must match.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.search.model.PlaceModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.SearchingViewModel;

public abstract class ItemSearchHistoryPoiBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final TextView endText;
    public final Guideline guideline;
    public final ImageView icon;
    protected NavigationViewModel mNavigationViewModel;
    protected PlaceModel mPlace;
    protected boolean mSelected;
    protected SearchingViewModel mSearchingViewModel;
    /**
     * Position defaults to 0 and selected to false until their setters run. The click handler
     * sends the position together with the place.
     */
    protected int mPosition;

    public final TextView subtitle;
    public final TextView title;

    /**
     * The parameter order is title, check box, subtitle, guideline, icon, end text, which differs
     * from the field order. The subclass passes slots 2, 4, 3, 6, 5 and 1 in that order.
     */
    protected ItemSearchHistoryPoiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , CheckBox checkBox
        , TextView subtitle
        , Guideline guideline
        , ImageView icon
        , TextView endText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.endText = endText;
        this.guideline = guideline;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
