/*
 * Connects the taxi-riding map layout to ActivityTaxiRidingMapBinding without variables or bound
 * expressions. The constructor fills a 14-slot array through mapBindings and casts thirteen of the
 * slots to the parent class's view fields, including a TaxiMapView and a SlidingPopupView. It
 * keeps the RelativeLayout root privately and clears its tag before scheduling one rebind.
 * executeBindings only resets the dirty flags.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;

public class ActivityTaxiRidingMapBindingImpl extends ActivityTaxiRidingMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.unavailable_gps, 3);
        sViewsWithIds.put(R.id.riding_info, 4);
        sViewsWithIds.put(R.id.current_location_label, 5);
        sViewsWithIds.put(R.id.current_location, 6);
        sViewsWithIds.put(R.id.remain_distance_time_label, 7);
        sViewsWithIds.put(R.id.remain_distance_time, 8);
        sViewsWithIds.put(R.id.tmap_recommend_label, 9);
        sViewsWithIds.put(R.id.show_tooltip, 10);
        sViewsWithIds.put(R.id.tooltip_riding_layout, 11);
        sViewsWithIds.put(R.id.message, 12);
        // All thirteen non-root views are found by id and put in slots 1 to 13. Slot 0, the root,
        // comes from its binding tag, which gives the array length 14 used by the constructor.
        sViewsWithIds.put(R.id.close_tooltip, 13);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityTaxiRidingMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityTaxiRidingMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of the parent constructor's parameters, not slot order: slot
        // 13 is passed second and slot 3 last. A cast fails at construction if a view in the
        // layout has a different class.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.skt.tmaptaxi.tmapview.ui.TaxiMapView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (com.skplanet.tmaptaxi.android.passenger.ui.popup.SlidingPopupView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag, 0x1, has no variable behind it. It keeps hasPendingBindings true
                // until executeBindings resets it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, ignores the value and returns true, since there is no field to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings()  {
        // Taking and clearing the flags under the lock is the whole pass, because no view's
        // content depends on them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
