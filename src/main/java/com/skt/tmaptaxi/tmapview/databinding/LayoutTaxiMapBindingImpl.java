/*
 * Concrete binding for layout_taxi_map that has no variables and no observed fields. It looks up
 * the twelve id'd views once through mapBindings and hands them to LayoutTaxiMapBinding's public
 * fields. After that it keeps only a dirty flag: invalidateAll sets it, executeBindings clears it,
 * and hasPendingBindings reports it.
 */
package com.skt.tmaptaxi.tmapview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaptaxi.tmapview.R;
import com.skt.tmaptaxi.tmapview.ui.BaseTaxiMapView;

public class LayoutTaxiMapBindingImpl extends LayoutTaxiMapBinding {

    /**
     * No included layouts, so mapBindings resolves only the ids listed in sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed and is read as the
     * root FrameLayout in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root view of the layout, taken from slot 0 of the bindings array.
     */
    private final FrameLayout container;

    /**
     * Nonzero while a rebind is pending; every access is inside synchronized(this).
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.map, 1);
        sViewsWithIds.put(R.id.visible_layout, 2);
        sViewsWithIds.put(R.id.current_location, 3);
        sViewsWithIds.put(R.id.guide_bubble, 4);
        sViewsWithIds.put(R.id.center_flag_layout, 5);
        sViewsWithIds.put(R.id.center_flag, 6);
        sViewsWithIds.put(R.id.center_marker_text, 7);
        sViewsWithIds.put(R.id.marker_bar, 8);
        sViewsWithIds.put(R.id.guide_maker_layout, 9);
        sViewsWithIds.put(R.id.guide_maker, 10);
        sViewsWithIds.put(R.id.guide_maker_title, 11);
        sViewsWithIds.put(R.id.guide_maker_content, 12);
    }

    public LayoutTaxiMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots are twelve id'd views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LayoutTaxiMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in slot order; for example
        // centerFlag comes from slot 6 and map from slot 1. A slot number changed in sViewsWithIds
        // must be changed here too.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (LinearLayout) bindings[5], (ImageView) bindings[7], (ImageView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[10], (TextView) bindings[12], (LinearLayout) bindings[9], (TextView) bindings[11], (BaseTaxiMapView) bindings[1], (ImageView) bindings[8], (RelativeLayout) bindings[2]);
        // Starts nonzero and is then replaced by invalidateAll's 1, so hasPendingBindings is true
        // until the first executeBindings.
        this.mDirtyFlags = -1;
        this.container = (FrameLayout) bindings[0];
        // The container's tag is cleared first, then setRootTag ties the root view to this
        // binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and ignored; nothing in executeBindings reads a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a change never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
