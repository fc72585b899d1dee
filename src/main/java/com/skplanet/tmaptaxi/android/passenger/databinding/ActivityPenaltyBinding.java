/*
 * Declares the view handles for the penalty screen layout, so code can reach its title, reason,
 * time, description and inquiries text, its menu button, its menu fragment container and its
 * drawer without lookups. A subclass supplies each view once through the protected constructor.
 * Every field is final, so the handles never change after construction. No presenter or other
 * bound variable is declared.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

public abstract class ActivityPenaltyBinding extends ViewDataBinding {

    public final RelativeLayout backgroundLayout;
    public final AppCompatTextView description;
    public final DrawerLayout drawerLayout;
    public final AppCompatTextView inquiries;
    public final AppCompatImageButton menuButton;
    public final FragmentContainerView menuFragment;
    public final AppCompatTextView reasonText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView titleText;
    public final RelativeLayout titleLayout;

    /**
     * _localFieldCount is forwarded to ViewDataBinding unchanged; ActivityPenaltyBindingImpl
     * passes 0 because it observes no fields.
     */
    protected ActivityPenaltyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout backgroundLayout, AppCompatTextView description, DrawerLayout drawerLayout,
        AppCompatTextView inquiries, AppCompatImageButton menuButton, FragmentContainerView menuFragment,
        AppCompatTextView reasonText, AppCompatTextView timeText, AppCompatTextView titleText,
        RelativeLayout titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundLayout = backgroundLayout;
        this.description = description;
        this.drawerLayout = drawerLayout;
        this.inquiries = inquiries;
        this.menuButton = menuButton;
        this.menuFragment = menuFragment;
        this.reasonText = reasonText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.titleLayout = titleLayout;
    }
}
