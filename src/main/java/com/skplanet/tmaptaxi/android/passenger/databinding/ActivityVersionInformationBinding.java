/*
 * Holds typed references to the version-information screen's views and the
 * IVersionInformationPresenter that their clicks are forwarded to. The subclass supplies the views
 * through the constructor and implements setPresenter. The image view that also receives clicks is
 * kept in the subclass, not here.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.menu.IVersionInformationPresenter;

public abstract class ActivityVersionInformationBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final AppCompatTextView currentVersionText;

    @NonNull
    public final LinearLayoutCompat rootLayout;

    /**
     * Looked up by the subclass at click time. While it is null, clicks on the back button, the
     * image and the update area do nothing.
     */
    @Bindable
    protected IVersionInformationPresenter mPresenter;

    @NonNull
    public final AppCompatTextView newestVersionText;

    @NonNull
    public final AppCompatTextView updateGuide;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final AppCompatButton updateArea;

    /**
     * Arguments arrive in this order from the subclass's casts and are stored in the matching
     * final fields.
     */
    protected ActivityVersionInformationBinding(Object _bindingComponent, View _root
        , int _localFieldCount, AppCompatImageButton backButton, AppCompatTextView currentVersionText
        , LinearLayoutCompat rootLayout, AppCompatTextView newestVersionText
        , AppCompatTextView updateGuide, AppCompatTextView titleText
        , ConstraintLayout toolbar, AppCompatButton updateArea) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.currentVersionText = currentVersionText;
        this.rootLayout = rootLayout;
        this.newestVersionText = newestVersionText;
        this.updateGuide = updateGuide;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.updateArea = updateArea;
    }

    /**
     * The subclass stores the value, flags it dirty and notifies observers of property id 25.
     */
    public abstract void setPresenter(@Nullable IVersionInformationPresenter presenter);
}
