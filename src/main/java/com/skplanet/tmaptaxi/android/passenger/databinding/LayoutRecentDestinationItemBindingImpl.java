/*
 * Binds the recent-destination row layout, which has no data variables, so its only real work is
 * finding views. The static table maps six view ids to binding slots 1 to 6, mapBindings fills a
 * seven-entry array with the root in slot 0, and the private constructor passes each slot to the
 * matching base-class field. A rebind only clears the dirty flag, because no view in the row takes
 * a bound value.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;

public class LayoutRecentDestinationItemBindingImpl extends LayoutRecentDestinationItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favorite_pin, 1);
        sViewsWithIds.put(R.id.favorite_poi, 2);
        sViewsWithIds.put(R.id.favorite_address, 3);
        sViewsWithIds.put(R.id.delete, 4);
        sViewsWithIds.put(R.id.top_border, 5);
        sViewsWithIds.put(R.id.bottom_border, 6);
    }

    public LayoutRecentDestinationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot count 7 is the root plus the six views in the id table, so the highest index used
        // is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutRecentDestinationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the id table: for example R.id.delete was put at slot 4, so
        // bindings[4] becomes deleteButton.
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[5]
            );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; while it is set hasPendingBindings reports true, until
                // executeBindings clears it.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
