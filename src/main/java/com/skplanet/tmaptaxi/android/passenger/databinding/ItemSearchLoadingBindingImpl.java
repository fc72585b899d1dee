/*
 * Shows or hides a progress bar from a single loading flag. `setLoading` stores the flag, sets bit
 * 0x1 and schedules a rebind, and `executeBindings` passes it to `ViewExtensionsKt.setVisible`.
 * The divider is only located and exposed, and nothing here changes it. No observable is watched,
 * so `onFieldChange` always returns false.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt;

public class ItemSearchLoadingBindingImpl extends ItemSearchLoadingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider is mapped to slot 2 only so it can be exposed through the base class.
        sViewsWithIds.put(R.id.divider, 2);
    }
    // 0x1: loading, 0x2: full rebind
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ItemSearchLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: root 0, progress bar 1, divider 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSearchLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (ProgressBar) bindings[1]
            );
        this.progress.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is in the 0x3 mask, so the first pass applies the flag, which is false
                // if `setLoading` has not run.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 11 is accepted. A null value fails the unboxing cast with a
        // `NullPointerException`.
        if (11 == variableId) {
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a `setLoading` call during this pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = mLoading;

        // 0x3 covers a new flag and a full rebind. Example: `setLoading(true)` sets 0x1, and the
        // next pass calls `setVisible` with true.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.setVisible(this.progress, loading);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
