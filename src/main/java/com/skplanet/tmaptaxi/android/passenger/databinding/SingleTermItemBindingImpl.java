/*
 * Concrete binding for a single term row whose root is a ConstraintLayout. The constructor maps a
 * three-slot array, casts slot 1 to the checkbox and slot 2 to the arrow text view, and tags the
 * root with this binding. It then marks one dirty bit and schedules a pass that only clears it.
 * Check state and text are not bound here.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;

/**
 * Maps views only: slot 0 is the root, the others are found by id.
 */
public class SingleTermItemBindingImpl extends SingleTermItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The checkbox is mapped to slot 1 and the arrow to slot 2, matching the casts below; slot
        // 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agreement_checkbox, 1);
        sViewsWithIds.put(R.id.arrow_icon, 2);
    }
    private long mDirtyFlags = -1L;
    /**
     * Typed as ConstraintLayout, so the cast below fails if the layout's root element is another
     * view type.
     */
    private final ConstraintLayout rootLayout;

    public SingleTermItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 3 covers the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SingleTermItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1 and requests the first pass; hasPendingBindings stays true until
        // it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id is accepted with true and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole pass; the checkbox and arrow keep whatever state
            // other code gives them.
            mDirtyFlags = 0L;
        }
    }
}
