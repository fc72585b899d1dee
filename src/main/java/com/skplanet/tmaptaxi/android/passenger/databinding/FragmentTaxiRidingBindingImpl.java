/*
 * Resolves the taxi-riding layout's views into the abstract binding and applies one fixed
 * decoration to its recycler view. The static id table maps each view id to a slot in a 40-entry
 * array. The public constructor has ViewDataBinding.mapBindings fill that array from the root, and
 * the private constructor casts each slot into its parent's constructor. A single dirty bit drives
 * rebinding: invalidateAll sets it and schedules a rebind, and executeBindings clears it and
 * decorates the recycler view. With no variables or observable fields, nothing marks the binding
 * dirty again unless invalidateAll is called.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting.WaitingBindingsKt;

public class FragmentTaxiRidingBindingImpl extends FragmentTaxiRidingBinding {

    /**
     * There are no included layouts, so mapBindings gets null and has no nested bindings to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot in the bindings array; for example
        // R.id.anonymous maps to 19, and the private constructor passes bindings[19] as
        // anonymousText. Slots 0 and 1 are absent: 0 is the root, and 1 is the recycler view,
        // which is found by its binding tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.safety_tooltip, 2);
        sViewsWithIds.put(R.id.request_tooltip, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.modify_reason, 5);
        sViewsWithIds.put(R.id.report, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.driver_image, 8);
        sViewsWithIds.put(R.id.tag_pay, 9);
        sViewsWithIds.put(R.id.tag_common, 10);
        sViewsWithIds.put(R.id.driver_name, 11);
        sViewsWithIds.put(R.id.driver_divider, 12);
        sViewsWithIds.put(R.id.driver_number, 13);
        sViewsWithIds.put(R.id.safety, 14);
        sViewsWithIds.put(R.id.safety_prefix, 15);
        sViewsWithIds.put(R.id.safety_postfix, 16);
        sViewsWithIds.put(R.id.request, 17);
        sViewsWithIds.put(R.id.question, 18);
        sViewsWithIds.put(R.id.anonymous, 19);
        sViewsWithIds.put(R.id.arrow, 20);
        sViewsWithIds.put(R.id.request_divider, 21);
        sViewsWithIds.put(R.id.request_yes, 22);
        sViewsWithIds.put(R.id.yes_no_divider, 23);
        sViewsWithIds.put(R.id.request_no, 24);
        sViewsWithIds.put(R.id.request_opinion, 25);
        sViewsWithIds.put(R.id.request_rating, 26);
        sViewsWithIds.put(R.id.rating_arrow, 27);
        sViewsWithIds.put(R.id.trial_banner, 28);
        sViewsWithIds.put(R.id.divider_taxi, 29);
        sViewsWithIds.put(R.id.guideline_info, 30);
        sViewsWithIds.put(R.id.location_title, 31);
        sViewsWithIds.put(R.id.location_content, 32);
        sViewsWithIds.put(R.id.no_gps, 33);
        sViewsWithIds.put(R.id.time_title, 34);
        sViewsWithIds.put(R.id.time_sub, 35);
        sViewsWithIds.put(R.id.time_content, 36);
        sViewsWithIds.put(R.id.expect_route, 37);
        sViewsWithIds.put(R.id.safety_dim, 38);
        sViewsWithIds.put(R.id.request_dim, 39);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentTaxiRidingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 40 slots cover indices 0 through 39, the highest being request_dim's 39; a view
        // given a new slot needs this count raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentTaxiRidingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.Button) bindings[6]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[38]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[28]
            , (android.view.View) bindings[23]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags on the root and recycler view removes the binding markers mapBindings
        // used to find them, which frees the tags for other use.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every field is set, so the scheduled rebind finds
        // recyclerView assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(
        int localFieldId, Object variable, int fieldId)
    {
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, because the layout declares no variables to
        // assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means an invalidation that
            // arrives during the binding work sets a fresh bit and triggers another pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // getDimension converts the padding_icon_4 resource to pixels as a float before it is
            // passed to setRequestDecoration.
            WaitingBindingsKt.setRequestDecoration(this.recyclerView, recyclerView.getResources().getDimension(R.dimen.padding_icon_4));
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
