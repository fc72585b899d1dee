/*
 * Binds an activity layout that holds one included layout and four views found by id, with no
 * variables or expressions of its own, so its binding work goes to the included binding. The two
 * static tables tell mapBindings where each view lands in a six-slot array. The private
 * constructor casts those slots into the superclass fields, then invalidateAll schedules the first
 * pass. Dirty bits live in mDirtyFlags under the instance lock. Invalidation, pending checks,
 * lifecycle owner and execution are all passed on to the included binding, so the include is
 * refreshed together with this binding.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.skplanet.tmaptaxi.android.passenger.R;

public class ActivityHiddenConfigBindingImpl extends ActivityHiddenConfigBinding{

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // Six slots: 0 is the root, 1 holds the included binding, and 2 to 5 are the views listed
        // in viewsWithIds.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        // The include hangs under slot 0 (the root) and its binding is stored in slot 1, so
        // bindings[1] below is a ContentHiddenConfigBinding rather than a plain view.
        includedLayouts.setIncludes(
            0,
            new String[] {"content_hidden_config"},
            new int[] {1},
            new int[] {R.layout.content_hidden_config});
        // These indices must match the casts in the private constructor; for example,
        // R.id.launch_button goes to slot 5, which is cast to the Button.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_layout, 2);
        viewsWithIds.put(R.id.title_action, 3);
        viewsWithIds.put(R.id.title_text, 4);
        viewsWithIds.put(R.id.launch_button, 5);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public ActivityHiddenConfigBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    private ActivityHiddenConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the included binding is observed as local field 0, the only
        // id onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.skplanet.tmaptaxi.android.passenger.databinding.ContentHiddenConfigBinding) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's tag is cleared once mapping has found it; setRootTag then links the root view
        // to this binding.
        this.coordinatorLayout.setTag(null);

        setRootTag(root);
        // The field initializer leaves mDirtyFlags at all ones; this call narrows it to 0x2 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any earlier bits with bit 1 (0x2), the full-rebind bit. The
                // included binding is invalidated as well, so it redraws in the same pass.
                mDirtyFlags = 0x2L;
        }
        contentHiddenConfig.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so a caller waiting on this
        // binding also waits on the include.
        if (contentHiddenConfig.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentHiddenConfig.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onContentBindingChanged((com.skplanet.tmaptaxi.android.passenger.databinding.ContentHiddenConfigBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the included binding sets bit 0 (0x1) and asks for a rebind by
     * returning true; every other field id is ignored.
     */
    private boolean onContentBindingChanged(com.skplanet.tmaptaxi.android.passenger.databinding.ContentHiddenConfigBinding ContentBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the work runs, so a change that arrives during the pass
            // sets new bits and schedules another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentHiddenConfig);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is reported as handled and nothing is
        // stored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
    flag mapping end*/
}
