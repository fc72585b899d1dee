/*
 * Holds final references to the personal-payment part of the pay options. These are a card view
 * with its arrow; the card, on-site-pay and no-card layouts; the provider, card number, card name,
 * label and discount guide texts; and a bottom border. It also has two variables, the pay-option
 * scene and the call-option view model. A subclass passes the views in and implements both
 * setters.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;

/**
 * Abstract base of the personal payment part of the pay options, written from its Impl: the views
 * in the order the Impl passes them, and the scene and view model variables.
 */
public abstract class LayoutTaxiCallPayOptionPersonalPaymentBinding extends ViewDataBinding {

    public final CardView cardView;
    public final ImageView ivPersonalPayCardArrow;
    public final ConstraintLayout layerPersonalPay;
    /**
     * cardLayout, onSitePayLayout and noCardLayout are separate fields, so each can be shown,
     * hidden or filled without touching the others.
     */
    public final LinearLayout cardLayout;
    public final ConstraintLayout onSitePayLayout;
    public final ConstraintLayout noCardLayout;
    public final TextView providerNameText;
    public final TextView cardNumberText;
    public final TextView tvPersonalPayLabel;
    public final TextView cardNameText;
    public final TextView discountGuideText;
    public final View vPersonalPayBottomBorder;

    /**
     * The fields are named payOptionScene and sceneViewModel, while the setters are
     * setPayOptionScene and setSceneCallOptionViewModel. Both fields start null.
     */
    protected SceneCallOptionViewModel.PayOptionScene payOptionScene;
    protected SceneCallOptionViewModel sceneViewModel;

    /**
     * There are twelve view parameters: five TextView, three ConstraintLayout and two plain View
     * among them. They must keep this order, since a swapped pair of the same type compiles and
     * binds the wrong view.
     */
    protected LayoutTaxiCallPayOptionPersonalPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, ImageView ivPersonalPayCardArrow, ConstraintLayout layerPersonalPay, LinearLayout cardLayout,
        ConstraintLayout onSitePayLayout, ConstraintLayout noCardLayout, TextView providerNameText,
        TextView cardNumberText, TextView tvPersonalPayLabel, TextView cardNameText, TextView discountGuideText,
        View vPersonalPayBottomBorder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.ivPersonalPayCardArrow = ivPersonalPayCardArrow;
        this.layerPersonalPay = layerPersonalPay;
        this.cardLayout = cardLayout;
        this.onSitePayLayout = onSitePayLayout;
        this.noCardLayout = noCardLayout;
        this.providerNameText = providerNameText;
        this.cardNumberText = cardNumberText;
        this.tvPersonalPayLabel = tvPersonalPayLabel;
        this.cardNameText = cardNameText;
        this.discountGuideText = discountGuideText;
        this.vPersonalPayBottomBorder = vPersonalPayBottomBorder;
    }

    public abstract void setPayOptionScene(SceneCallOptionViewModel.PayOptionScene payOptionScene);

    public abstract void setSceneCallOptionViewModel(SceneCallOptionViewModel sceneCallOptionViewModel);
}
