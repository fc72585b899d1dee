/*
 * Holds typed references to the views of the terms-agreement screen and the presenter that their
 * events are forwarded to. A subclass supplies every view through the constructor and implements
 * setPresenter, which stores the presenter in the protected field and schedules a rebind; after
 * construction only the presenter changes.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.ui.login.ITermsAgreePresenter;

public abstract class ActivityTermsAgreeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout agreeAllContainer;

    @NonNull
    public final RecyclerView groupTermsList;

    /**
     * Read by the subclass's click and check callbacks at the moment each event fires, not during
     * binding. It may be null until setPresenter is called, and events that arrive while it is
     * null are dropped.
     */
    @Bindable
    protected ITermsAgreePresenter mPresenter;

    @NonNull
    public final CheckBox agreeAllCheckBox;

    @NonNull
    public final CheckBox groupAgreeCheckBox;

    @NonNull
    public final Button agreeButton;

    @NonNull
    public final RecyclerView singleTermsList;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Each view argument is assigned to the final field of the same name, so views cannot be
     * swapped later; _localFieldCount tells the base class how many observable fields it must
     * track.
     */
    protected ActivityTermsAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout agreeAllContainer, RecyclerView groupTermsList, CheckBox agreeAllCheckBox
        , CheckBox groupAgreeCheckBox, Button agreeButton, RecyclerView singleTermsList
        , TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeAllContainer = agreeAllContainer;
        this.groupTermsList = groupTermsList;
        this.agreeAllCheckBox = agreeAllCheckBox;
        this.groupAgreeCheckBox = groupAgreeCheckBox;
        this.agreeButton = agreeButton;
        this.singleTermsList = singleTermsList;
        this.subtitle = subtitle;
        this.title = title;
    }

    public abstract void setPresenter(@Nullable ITermsAgreePresenter presenter);
}
