/*
 * Holds the new-terms screen's views as public final fields, plus a protected presenter that
 * subclasses set through setPresenter. The constructor stores each view as given, and the subclass
 * decides which mapped slot feeds each field.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityNewTermsBinding extends ViewDataBinding {
    // variables
    protected com.skplanet.tmaptaxi.android.passenger.ui.login.INewTermsPresenter presenter;
    // views
    public final android.widget.FrameLayout agreeAllContainer;
    public final android.widget.TextView doItLaterButton;
    public final androidx.recyclerview.widget.RecyclerView groupTermsList;
    public final android.widget.CheckBox agreeAllCheckBox;
    public final android.widget.Button confirmButton;
    public final androidx.recyclerview.widget.RecyclerView singleTermsList;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;

    protected ActivityNewTermsBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout agreeAllContainer, android.widget.TextView doItLaterButton, androidx.recyclerview.widget.RecyclerView groupTermsList
        , android.widget.CheckBox agreeAllCheckBox, android.widget.Button confirmButton
        , androidx.recyclerview.widget.RecyclerView singleTermsList, android.widget.TextView subtitle, android.widget.TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.agreeAllContainer = agreeAllContainer;
        this.doItLaterButton = doItLaterButton;
        this.groupTermsList = groupTermsList;
        this.agreeAllCheckBox = agreeAllCheckBox;
        this.confirmButton = confirmButton;
        this.singleTermsList = singleTermsList;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Implementations store the presenter and mark it dirty; the handlers that use it read the
     * field at event time.
     */
    public abstract void setPresenter(com.skplanet.tmaptaxi.android.passenger.ui.login.INewTermsPresenter presenter);
}
