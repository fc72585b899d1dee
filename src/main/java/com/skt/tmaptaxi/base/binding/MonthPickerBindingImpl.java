/*
 * Fills a MonthPickerBinding from an inflated layout. mapBindings collects the root
 * ConstraintLayout into slot 0 and the two pickers into the slots named by the static id table,
 * and the private constructor casts them into the parent's fields. The layout has no variables, so
 * the dirty flag only marks the initial pass, which executeBindings clears without touching any
 * view.
 */
package com.skt.tmaptaxi.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaptaxi.base.R;

public class MonthPickerBindingImpl extends MonthPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // np_year takes slot 1 and np_month takes slot 2. mapBindings is sized 3 to cover these
        // plus the root at 0.
        sViewsWithIds.put(R.id.np_year, 1);
        sViewsWithIds.put(R.id.np_month, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MonthPickerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MonthPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects month before year, so slot 2 is passed first and slot 1 second.
        // Reversing them would still compile but would swap the two pickers.
        super(bindingComponent, root, 0, (NumberPicker) bindings[2], (NumberPicker) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Starts with a pending pass, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x01L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

        // batch finished
    }
}
