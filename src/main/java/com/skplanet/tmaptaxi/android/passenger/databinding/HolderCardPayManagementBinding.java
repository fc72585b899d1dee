/*
 * Declares the views and the pay card variable shared by the pay card management row; the
 * generated subclass fills the view fields from the layout and implements setPayCard to store the
 * model and schedule a rebind.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.AppPayCardModel;

public abstract class HolderCardPayManagementBinding extends ViewDataBinding {
    // variables
    protected AppPayCardModel mPayCard;

    /**
     * These view fields are final and are set once in the constructor from the array that the
     * subclass maps.
     */
    public final TextView countText;
    public final TextView titleText;
    public final CardView cardView;
    public final TextView statusText;
    public final ImageView arrowIcon;

    protected HolderCardPayManagementBinding(Object bindingComponent, View root, int localFieldCount
        , TextView countText, TextView titleText, CardView cardView, TextView statusText, ImageView arrowIcon) {
        super(bindingComponent, root, localFieldCount);
        this.countText = countText;
        this.titleText = titleText;
        this.cardView = cardView;
        this.statusText = statusText;
        this.arrowIcon = arrowIcon;
    }

    /**
     * Implementations store the model and mark it dirty; the views change only on the next
     * executeBindings pass.
     */
    public abstract void setPayCard(AppPayCardModel PayCard);
}
