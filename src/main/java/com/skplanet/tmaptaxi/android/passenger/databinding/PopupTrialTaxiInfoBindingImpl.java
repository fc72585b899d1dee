/*
 * Concrete binding for the trial taxi popup. Construction maps the title view into slot 1 of a
 * two-slot array and clears the root's layout tag before tagging the root with this binding. The
 * view model is held as a plain reference. With no dirty flag, hasPendingBindings is always false
 * and a scheduled pass changes no view.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.WaitingViewModel;

/**
 * Binding of R.layout.popup_trial_taxi_info, which the mapper names: it finds the title and keeps the view model;
 * the screen sets the title text.
 */
public class PopupTrialTaxiInfoBindingImpl extends PopupTrialTaxiInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
    }

    public PopupTrialTaxiInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PopupTrialTaxiInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the view found by R.id.title and becomes the base class's title;
        // bindings[0] is the root, used below only to clear its tag.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable id is ignored and only the runtime type decides: a WaitingViewModel is
        // stored, while null or any other object is refused with false.
        if (variable instanceof WaitingViewModel) {
            setViewModel((WaitingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(WaitingViewModel viewModel) {
        // Assignment alone; nothing is invalidated, and executeBindings does not read the field.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
