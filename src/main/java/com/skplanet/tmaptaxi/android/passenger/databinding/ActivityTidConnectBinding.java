/*
 * Holds typed references to the views of the connect screen, and to the ITidConnectPresenter that
 * click events go to. The views include a three-step progress area made of check boxes and titles.
 * The subclass fills every view field through the constructor and implements setPresenter; only
 * the presenter field changes after construction.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.login.ITidConnectPresenter;

public abstract class ActivityTidConnectBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    /**
     * Read by the subclass when a click arrives, not when binding runs. Clicks made before
     * setPresenter is called, or after the presenter is set to null, reach no presenter.
     */
    @Bindable
    protected ITidConnectPresenter mPresenter;

    @NonNull
    public final CheckBox allRegisterFinishCheckBox;

    @NonNull
    public final CheckBox cardRegisterCheckBox;

    @NonNull
    public final CheckBox tidConnectCheckBox;

    @NonNull
    public final AppCompatTextView cardRegisterTitle;

    @NonNull
    public final AppCompatTextView finishAllTitle;

    @NonNull
    public final AppCompatTextView tidConnectTitle;

    @NonNull
    public final Button laterButton;

    @NonNull
    public final ConstraintLayout layerConnectProcess;

    @NonNull
    public final AppCompatTextView helpText;

    @NonNull
    public final AppCompatTextView subscriptionText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The parameter order must match the subclass's casts of the bindings array. The fields are
     * assigned in the same order and are final, so views cannot be replaced after construction.
     */
    protected ActivityTidConnectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton, View divider1, View divider2, CheckBox allRegisterFinishCheckBox
        , CheckBox cardRegisterCheckBox, CheckBox tidConnectCheckBox
        , AppCompatTextView cardRegisterTitle, AppCompatTextView finishAllTitle
        , AppCompatTextView tidConnectTitle, Button laterButton
        , ConstraintLayout layerConnectProcess, AppCompatTextView helpText
        , AppCompatTextView subscriptionText, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.allRegisterFinishCheckBox = allRegisterFinishCheckBox;
        this.cardRegisterCheckBox = cardRegisterCheckBox;
        this.tidConnectCheckBox = tidConnectCheckBox;
        this.cardRegisterTitle = cardRegisterTitle;
        this.finishAllTitle = finishAllTitle;
        this.tidConnectTitle = tidConnectTitle;
        this.laterButton = laterButton;
        this.layerConnectProcess = layerConnectProcess;
        this.helpText = helpText;
        this.subscriptionText = subscriptionText;
        this.titleText = titleText;
    }

    /**
     * Implemented by the subclass to store the presenter, flag it dirty and notify observers of
     * property id 25.
     */
    public abstract void setPresenter(@Nullable ITidConnectPresenter presenter);
}
