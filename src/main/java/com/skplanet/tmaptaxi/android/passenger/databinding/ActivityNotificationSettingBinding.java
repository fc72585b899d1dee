/*
 * Holds the notification settings screen's views as public final fields, from the back button and
 * title to three image views named as switches and the label and value texts. It also holds a
 * protected presenter that subclasses set through setPresenter. The constructor takes every view
 * from the subclass in a fixed order and assigns each final field once, which Java requires before
 * the constructor ends. The fields declared after the constructor are assigned there too.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityNotificationSettingBinding extends ViewDataBinding {
    // views
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    public final androidx.appcompat.widget.LinearLayoutCompat settingsContainer;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    // variables
    protected com.skplanet.tmaptaxi.android.passenger.ui.menu.INotificationSettingPresenter presenter;

    /**
     * Two roots arrive: the View root goes to ViewDataBinding, and root_layout, a
     * ConstraintLayout, is kept separately as rootLayout. The argument order must match the
     * subclass call exactly, because several neighbouring parameters share a type and a swap would
     * still compile.
     */
    protected ActivityNotificationSettingBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton backButton, androidx.appcompat.widget.LinearLayoutCompat settingsContainer, androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText, androidx.appcompat.widget.AppCompatImageView smsSwitch
        , androidx.appcompat.widget.AppCompatTextView descriptionText, androidx.appcompat.widget.AppCompatImageView pushSwitch
        , androidx.appcompat.widget.AppCompatImageView nightSwitch, androidx.appcompat.widget.AppCompatTextView labelText
        , androidx.appcompat.widget.AppCompatTextView valueText, androidx.constraintlayout.widget.ConstraintLayout root_layout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.settingsContainer = settingsContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.smsSwitch = smsSwitch;
        this.descriptionText = descriptionText;
        this.pushSwitch = pushSwitch;
        this.nightSwitch = nightSwitch;
        this.labelText = labelText;
        this.valueText = valueText;
        this.rootLayout = root_layout;
    }

    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatImageView smsSwitch;
    public final androidx.appcompat.widget.AppCompatTextView descriptionText;
    public final androidx.appcompat.widget.AppCompatImageView pushSwitch;
    public final androidx.appcompat.widget.AppCompatImageView nightSwitch;
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    public final androidx.appcompat.widget.AppCompatTextView valueText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Subclasses decide how the presenter is stored and when the views are refreshed after it
     * changes.
     */
    public abstract void setPresenter(com.skplanet.tmaptaxi.android.passenger.ui.menu.INotificationSettingPresenter presenter);
}
