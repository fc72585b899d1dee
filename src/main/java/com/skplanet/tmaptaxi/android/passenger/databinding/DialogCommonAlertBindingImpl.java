/*
 * Maps the alert dialog's eleven views and hands them to the base class: a FrameLayout root at
 * slot 0 and ten views found by resource id at slots 1 to 10. No variables or observed fields
 * exist, so a binding pass only clears the dirty state.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;

public class DialogCommonAlertBindingImpl extends DialogCommonAlertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id-to-slot pairs decide the field names: vg_content at slot 2 is contentContainer, title
        // 3 titleText, message 5 messageText, spacer_view 9 spacerView and seperator 10 separator.
        // The remaining ids share their fields' names.
        sViewsWithIds.put(R.id.content_common_alert, 1);
        sViewsWithIds.put(R.id.vg_content, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.message, 5);
        sViewsWithIds.put(R.id.action_button, 6);
        sViewsWithIds.put(R.id.negative_button, 7);
        sViewsWithIds.put(R.id.positive_button, 8);
        sViewsWithIds.put(R.id.spacer_view, 9);
        sViewsWithIds.put(R.id.seperator, 10);
    }
    // views
    @NonNull
    private final FrameLayout mRootLayout;

    public DialogCommonAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogCommonAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (View) bindings[10]
            , (TextView) bindings[3]
            , (View) bindings[9]
            , (LinearLayout) bindings[2]
            );
        // The root is kept in a private field, and only the root's tag is cleared here.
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
        // Returns true for every id without storing any variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Consumes the 0x1 bit set by invalidateAll, so hasPendingBindings returns false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
