/*
 * Builds the penalty screen binding from an inflated hierarchy. mapBindings fills a ten-slot
 * array, the constructor hands the slots to the base class, and the remaining code only tracks
 * whether a binding pass is pending. No variable or listener is bound, so executeBindings just
 * clears mDirtyFlags. The one bit set by invalidateAll serves only to make the first pass run,
 * after which hasPendingBindings turns false.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.R;

public class ActivityPenaltyBindingImpl extends ActivityPenaltyBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The drawer at slot 0 is the tagged root; slots 1 to 9 are views that carry only ids.
        sViewsWithIds.put(R.id.background_layout, 1);
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.menu, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.reason, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.inquiries, 8);
        sViewsWithIds.put(R.id.menu_fragment, 9);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityPenaltyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is the array size, matching slot indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPenaltyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Only the root drawer had a binding tag to clear; the other views were found by id.
        this.drawerLayout.setTag(null);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only resets the flags, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * No observable fields exist, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
