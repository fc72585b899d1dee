/*
 * Builds an AuthInputBinding from an already inflated root by letting ViewDataBinding.mapBindings
 * scan the view tree into an array whose slots are fixed by the static id table. Slot 0 is the
 * root LinearLayout and slots 1 to 9 are the id-tagged children, which the private constructor
 * casts and hands to the parent constructor. The layout declares no variables, so the dirty flag
 * only records that a first pass is pending, and executeBindings just clears it.
 */
package com.skt.tmaptaxi.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaptaxi.base.R;

public class AuthInputBindingImpl extends AuthInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. mapBindings is asked for 10 slots so
        // that the highest index used here, 9, fits alongside the root at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_layout, 1);
        sViewsWithIds.put(R.id.state_edit_input, 2);
        sViewsWithIds.put(R.id.state_layout, 3);
        sViewsWithIds.put(R.id.error_icon, 4);
        sViewsWithIds.put(R.id.clear_icon, 5);
        sViewsWithIds.put(R.id.timer_layout, 6);
        sViewsWithIds.put(R.id.timer, 7);
        sViewsWithIds.put(R.id.resend_button, 8);
        sViewsWithIds.put(R.id.description, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public AuthInputBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AuthInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // clear_icon was put in slot 5, so bindings[5] is passed first as clearIcon. The 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0,
                (ImageView) bindings[5], (TextView) bindings[9], (ImageView) bindings[4],
                (RelativeLayout) bindings[1], (Button) bindings[8], (EditText) bindings[2],
                (LinearLayout) bindings[3], (TextView) bindings[7], (LinearLayout) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks bindings as pending. requestRebind then schedules
            // executeBindings, which resets the flag to 0.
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
        // The value is ignored and true is returned for every id, because there is nothing to
        // store.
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
