/*
 * Binds the chat row layout with no data. The constructor finds all eight named views by id and
 * hands them to the base class. executeBindings has nothing to write, and the dirty flag only
 * records whether a rebind is still pending.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;

public class HolderMessageChatBindingImpl extends HolderMessageChatBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each child is found by id, in slots 1 to 8; slot 0 is the root, nine slots in all as
        // passed to mapBindings.
        sViewsWithIds.put(R.id.head_separator, 1);
        sViewsWithIds.put(R.id.driver_name, 2);
        sViewsWithIds.put(R.id.container_sent_message, 3);
        sViewsWithIds.put(R.id.sent_message, 4);
        sViewsWithIds.put(R.id.sent_time_info, 5);
        sViewsWithIds.put(R.id.container_received_message, 6);
        sViewsWithIds.put(R.id.received_message, 7);
        sViewsWithIds.put(R.id.received_time_info, 8);
    }
    private final ConstraintLayout mboundView0;

    public HolderMessageChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HolderMessageChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots. The arguments follow the base constructor's order, not slot
        // order; for example, containerReceivedMessage comes from slot 6.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared, because the children were found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit used and just means a pass is pending.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so there is never a field change to handle.
        return false;
    }


    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only the dirty state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
