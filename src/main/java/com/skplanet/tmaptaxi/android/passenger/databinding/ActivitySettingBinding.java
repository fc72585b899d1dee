/*
 * Declares the settings screen's views and holds an ISettingPresenter slot. The views run from the
 * toolbar with its close button and title to the rows for frequent places, version info, terms and
 * withdrawal. The protected constructor forwards the binding component, root and local field count
 * to ViewDataBinding and stores each view in a final field in parameter order, so a subclass must
 * pass the views in exactly that order. setPresenter is abstract, and there is no getter.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.menu.ISettingPresenter;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView pushSettingView;
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final AppCompatTextView versionText;
    @NonNull
    public final LinearLayoutCompat frequentPlaceLayout;
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final AppCompatImageView newVersionIcon;
    @NonNull
    public final LinearLayoutCompat termsInfoLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ConstraintLayout toolbar;
    @NonNull
    public final LinearLayoutCompat versionInfoLayout;
    @NonNull
    public final LinearLayoutCompat withdrawalLayout;
    /**
     * Protected so subclasses can write it; it stays null until a presenter is set, and nothing in
     * this class reads it.
     */
    protected ISettingPresenter presenter;

    /**
     * Parameters are assigned by position, and the types only partly guard the order. rootLayout
     * and the four row layouts are all LinearLayoutCompat, so swapping two of them still compiles.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView pushSettingView, AppCompatImageButton closeButton
        , AppCompatTextView versionText, LinearLayoutCompat frequentPlaceLayout
        , LinearLayoutCompat rootLayout, AppCompatImageView newVersionIcon
        , LinearLayoutCompat termsInfoLayout, AppCompatTextView titleText
        , ConstraintLayout toolbar, LinearLayoutCompat versionInfoLayout
        , LinearLayoutCompat withdrawalLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pushSettingView = pushSettingView;
        this.closeButton = closeButton;
        this.versionText = versionText;
        this.frequentPlaceLayout = frequentPlaceLayout;
        this.rootLayout = rootLayout;
        this.newVersionIcon = newVersionIcon;
        this.termsInfoLayout = termsInfoLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.versionInfoLayout = versionInfoLayout;
        this.withdrawalLayout = withdrawalLayout;
    }
    public abstract void setPresenter(@Nullable ISettingPresenter presenter);
}
