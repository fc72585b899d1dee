/*
 * Declares the search screen's five view fields and the NavigationViewModel slot that subclasses
 * fill. setViewModel is abstract, so a subclass can both store the model and schedule a rebind.
 * getViewModel returns whatever was last stored, which may be null.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel;

public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final Button backButton;
    @NonNull
    public final EditText editor;
    @NonNull
    public final Button clearButton;
    @NonNull
    public final FrameLayout searchFrame;
    @NonNull
    public final FrameLayout toolbarFrame;
    /**
     * Protected so the implementing class can write it in setViewModel; it stays null until a view
     * model is set.
     */
    protected NavigationViewModel viewModel;

    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button backButton, EditText editor, Button clearButton
        , FrameLayout searchFrame, FrameLayout toolbarFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.editor = editor;
        this.clearButton = clearButton;
        this.searchFrame = searchFrame;
        this.toolbarFrame = toolbarFrame;
    }
    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

    @Nullable
    public NavigationViewModel getViewModel() {
        return viewModel;
    }
}
