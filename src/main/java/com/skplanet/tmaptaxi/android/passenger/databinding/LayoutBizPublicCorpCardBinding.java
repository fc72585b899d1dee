/*
 * Base type for a public corporate card layout binding. It exposes the card view and an info
 * button, and declares a click listener setter that the subclass implements to store the listener
 * and schedule a rebind.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBizPublicCorpCardBinding extends ViewDataBinding {

    public final CardView cardView;
    public final ImageButton infoButton;
    protected View.OnClickListener clickListener;

    protected LayoutBizPublicCorpCardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, ImageButton infoButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.infoButton = infoButton;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
