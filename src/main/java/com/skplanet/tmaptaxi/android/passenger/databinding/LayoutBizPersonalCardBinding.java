/*
 * Base type for a personal card layout binding. It exposes the card, name and phone views and
 * declares setters for the card model and the click listener, which the subclass implements to
 * store the value and schedule a rebind.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.NewCardModel;

public abstract class LayoutBizPersonalCardBinding extends ViewDataBinding {

    public final CardView cardView;
    public final TextView nameView;
    public final TextView phoneView;
    protected NewCardModel cardModel;
    protected View.OnClickListener clickListener;

    protected LayoutBizPersonalCardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, TextView nameView, TextView phoneView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.nameView = nameView;
        this.phoneView = phoneView;
    }

    public abstract void setCardModel(NewCardModel cardModel);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
