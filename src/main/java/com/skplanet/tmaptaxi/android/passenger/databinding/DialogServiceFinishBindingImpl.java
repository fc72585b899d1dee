/*
 * Maps the service-finish dialog's six views into the base class: a FrameLayout root at slot 0 and
 * five views found by resource id at slots 1 to 5. There are no variables or observed fields, so
 * binding passes only clear the dirty bit.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;

public class DialogServiceFinishBindingImpl extends DialogServiceFinishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // service_close_finish_btn at slot 2 becomes serviceCloseButton, vg_content at slot 3
        // becomes contentContainer and goto_market at slot 5 becomes gotoMarketButton. The other
        // two ids share their fields' names.
        sViewsWithIds.put(R.id.content_service_finish, 1);
        sViewsWithIds.put(R.id.service_close_finish_btn, 2);
        sViewsWithIds.put(R.id.vg_content, 3);
        sViewsWithIds.put(R.id.service_close_message, 4);
        sViewsWithIds.put(R.id.goto_market, 5);
    }
    // views
    @NonNull
    private final FrameLayout mRootLayout;

    public DialogServiceFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogServiceFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (View) bindings[2]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            );
        // The FrameLayout root at slot 0 stays private, and only its tag is cleared.
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id as set without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only consumes the 0x1 bit from invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
