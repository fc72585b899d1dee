/*
 * Holds typed references to the withdrawal screen's views and the IWithdrawalPresenter that view
 * events can be sent to. The views include a consent check box and the withdrawal button. Views
 * are fixed at construction; only the presenter changes afterwards, through setPresenter.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.menu.IWithdrawalPresenter;

public abstract class ActivityWithdrawalBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox agreeCheckBox;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final LinearLayoutCompat rootLayout;

    @Bindable
    protected IWithdrawalPresenter mPresenter;

    @NonNull
    public final AppCompatTextView withdrawalText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatButton withdrawalButton;

    /**
     * Each view argument is stored in its final field, in the order given.
     */
    protected ActivityWithdrawalBinding(Object _bindingComponent, View _root
        , int _localFieldCount, AppCompatCheckBox agreeCheckBox, AppCompatImageButton backButton
        , LinearLayoutCompat rootLayout, AppCompatTextView withdrawalText
        , ConstraintLayout contentLayout, AppCompatButton withdrawalButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeCheckBox = agreeCheckBox;
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.withdrawalText = withdrawalText;
        this.contentLayout = contentLayout;
        this.withdrawalButton = withdrawalButton;
    }

    /**
     * Declared abstract, so a subclass must provide the storage and rebind logic.
     */
    public abstract void setPresenter(@Nullable IWithdrawalPresenter presenter);
}
