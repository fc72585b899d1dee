/*
 * Finds the two views of the test layout by id and passes them to the base class. mapBindings
 * fills a three-slot array, with the root in slot 0, memo in slot 1 and print in slot 2. No
 * variables or observed fields exist, so the binding state is one dirty bit. invalidateAll sets
 * the bit and requests a rebind, and executeBindings clears it.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;

public class ActivityFootprintTestBindingImpl extends ActivityFootprintTestBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.memo, 1);
        sViewsWithIds.put(R.id.print, 2);
    }
    private final ConstraintLayout rootLayout;

    public ActivityFootprintTestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 covers the root slot plus the two id slots; a smaller count would leave bindings[2]
        // out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFootprintTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot table: slot 1 becomes memoInput and slot 2 becomes
        // printButton.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after it has been found, then attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first rebind runs executeBindings.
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
            // Returns true until executeBindings has reset the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, any id is accepted without effect.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view values depend on data, so executing only resets the flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones and is narrowed to one bit by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
