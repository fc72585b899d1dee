/*
 * Declares the handles for the registered places layout, a toolbar with back button and title
 * above a RecyclerView, plus the presenter slot filled by the implementing class. Each view is
 * final and assigned once in the constructor; only presenter may change afterwards.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.ui.menu.IRegistrationPlacePresenter;

public abstract class ActivityRegistrationPlaceBinding extends ViewDataBinding {

    public final ImageButton backButton;
    public final LinearLayout rootLayout;
    public final RecyclerView placeRecyclerView;
    public final TextView titleText;
    public final ConstraintLayout toolbar;
    protected IRegistrationPlacePresenter presenter;

    protected ActivityRegistrationPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton backButton, LinearLayout rootLayout, RecyclerView placeRecyclerView, TextView titleText,
        ConstraintLayout toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.placeRecyclerView = placeRecyclerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * ActivityRegistrationPlaceBindingImpl stores the presenter and requests a rebind; clicks read
     * the presenter at click time.
     */
    public abstract void setPresenter(IRegistrationPlacePresenter presenter);
}
