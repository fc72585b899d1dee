/*
 * Hands the taxi-call waiting layout's views to the fields of FragmentTaxiCallWaitingBinding. The
 * layout has no binding expressions. Every view except the root is found by its id through
 * sViewsWithIds and cast into the superclass constructor. There are no variables or observed
 * fields. The dirty-flag cycle therefore only keeps hasPendingBindings accurate: invalidateAll
 * sets 0x1 and executeBindings clears it.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;

public class FragmentTaxiCallWaitingBindingImpl extends FragmentTaxiCallWaitingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eighteen ids map to slots 1 to 18, and the root takes slot 0. Adding a view to the
        // layout means adding an entry here and raising the slot count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.looking_for_taxi_label, 1);
        sViewsWithIds.put(R.id.tv_service_description, 2);
        sViewsWithIds.put(R.id.cancel_call, 3);
        sViewsWithIds.put(R.id.path_info_layout, 4);
        sViewsWithIds.put(R.id.departure_label, 5);
        sViewsWithIds.put(R.id.departure, 6);
        sViewsWithIds.put(R.id.destination_label, 7);
        sViewsWithIds.put(R.id.destination, 8);
        sViewsWithIds.put(R.id.work_group_layout, 9);
        sViewsWithIds.put(R.id.work_group_label, 10);
        sViewsWithIds.put(R.id.work_group, 11);
        sViewsWithIds.put(R.id.call_option_label, 12);
        sViewsWithIds.put(R.id.call_option, 13);
        sViewsWithIds.put(R.id.btn_call_on_site_pay_taxi, 14);
        sViewsWithIds.put(R.id.progress_range1, 15);
        sViewsWithIds.put(R.id.progress_range2, 16);
        sViewsWithIds.put(R.id.progress_range3, 17);
        sViewsWithIds.put(R.id.progress, 18);
    }
    private long mDirtyFlags = -1L;

    public FragmentTaxiCallWaitingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 slots: the root plus the eighteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentTaxiCallWaitingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, slot
        // 14's button is second, and slot 18's progress image comes before the range images in
        // slots 15 to 17. Any edit must keep each cast matched to its parameter position.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatButton) bindings[14]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[1]
            , (LinearLayoutCompat) bindings[4]
            , (AppCompatImageView) bindings[18]
            , (AppCompatImageView) bindings[15]
            , (AppCompatImageView) bindings[16]
            , (AppCompatImageView) bindings[17]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[10]
            , (LinearLayoutCompat) bindings[9]
            );
        // rootLayout is the superclass field filled from slot 0. It is the only view whose tag is
        // cleared, since the others are located by id rather than by tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because nothing else can mark this binding dirty.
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
        // There is nothing to bind, so a pass only clears the flags, and hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
