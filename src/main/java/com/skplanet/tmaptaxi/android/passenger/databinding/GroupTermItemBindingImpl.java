/*
 * Binds the agreement-group row with no expressions. The views are found once by id and exposed
 * through the superclass fields, and the binding cycle runs but writes nothing to them.
 * invalidateAll sets a single flag and executeBindings only clears it, so hasPendingBindings
 * reports true only until the first pass.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;

public class GroupTermItemBindingImpl extends GroupTermItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; every child view is found through sViewsWithIds into
        // slots 1 to 5, and the root sits in slot 0, for six slots in all.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent_item, 1);
        sViewsWithIds.put(R.id.agreement_checkbox, 2);
        sViewsWithIds.put(R.id.agreement_sub_text, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.sub_terms_list, 5);
    }
    /**
     * Starts as all ones; invalidateAll narrows it to 0x1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public GroupTermItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GroupTermItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Only resets the flags; hasPendingBindings then reports false until invalidateAll runs
        // again.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
