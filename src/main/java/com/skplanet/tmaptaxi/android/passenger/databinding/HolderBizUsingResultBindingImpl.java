/*
 * Binds one usage-result row from a BizUsingResultInfo. setItem stores the item and sets a dirty
 * bit; executeBindings then formats the group name, the amount, the total count and a failure
 * message whose visibility depends on the failed count. The amount is handed to a binding helper
 * rather than set directly. No observables are watched, so the views change only through setItem
 * or invalidateAll.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.binding.BizTaxiInfoBindingsKt;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.data.BizUsingResultInfo;
import com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt;

public class HolderBizUsingResultBindingImpl extends HolderBizUsingResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The divider and three text views have ids but no expressions, so mapBindings finds them
        // by id at slots 5 to 8 and their tags are not cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_biz_group_divider, 5);
        sViewsWithIds.put(R.id.tv_biz_using_count_label, 6);
        sViewsWithIds.put(R.id.tv_biz_using_amount_label, 7);
        sViewsWithIds.put(R.id.tv_biz_using_amount_total, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * The failure message view at slot 4, kept only in this class.
     */
    private final TextView failText;

    public HolderBizUsingResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps nine views, four of them found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HolderBizUsingResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing is observed.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
            this.failText = (TextView) bindings[4];
            this.failText.setTag(null);
        this.groupNameText.setTag(null);
        this.amountText.setTag(null);
        this.totalCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replacing the flags with 0x2 puts a bit in the 0x3 mask, so the next pass rewrites every
        // bound view.
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 12 is accepted; any other id returns false and nothing is stored.
        boolean variableSet = true;
        // 12: result info
        if (12 == variableId) {
            setItem((BizUsingResultInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(BizUsingResultInfo ResultInfo) {
        this.resultInfo = ResultInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so an item set during this pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BizUsingResultInfo resultInfo = this.resultInfo;
        int failedCount = 0;
        int resultInfoTotalCount = 0;
        String resultInfoGroupName = null;
        String failTextAndroidTextBizUsingResultFailMsgResultInfoFailedCount = null;
        boolean failedCountGt0 = false;
        String totalCountTextAndroidTextBizUsingResultTotalCountLabelResultInfoTotalCount = null;
        int resultInfoAmount = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves every count and the amount at 0 and the group name null, so
                // the row still renders, with zero counts and the failure text hidden.
                if (resultInfo != null) {
                    resultInfoTotalCount = resultInfo.getTotalCount();
                    resultInfoAmount = resultInfo.getAmount();
                    failedCount = resultInfo.getFailedCount();
                    resultInfoGroupName = resultInfo.getGroupName();
                }

                // Both strings are formatted even when the counts are 0; for example, totalCount
                // 12 passes 12 into biz_using_result_total_count_label.
                totalCountTextAndroidTextBizUsingResultTotalCountLabelResultInfoTotalCount = totalCountText.getResources().getString(R.string.biz_using_result_total_count_label, Integer.valueOf(resultInfoTotalCount));
                failTextAndroidTextBizUsingResultFailMsgResultInfoFailedCount = failText.getResources().getString(R.string.biz_using_result_fail_msg, Integer.valueOf(failedCount));
                // For example, failedCount 3 shows the message built with 3, while 0 or a negative
                // count hides it, although its text is still set.
                failedCountGt0 = failedCount > 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.failText, failTextAndroidTextBizUsingResultFailMsgResultInfoFailedCount);
            ViewExtensionsKt.setVisible(this.failText, Boolean.valueOf(failedCountGt0));
                TextViewBindingAdapter.setText(this.groupNameText, resultInfoGroupName);
            // The raw int amount goes through bindBizTaxiInfoUsingAmount, which decides how it
            // appears in amountText.
            BizTaxiInfoBindingsKt.bindBizTaxiInfoUsingAmount(this.amountText, resultInfoAmount);
            TextViewBindingAdapter.setText(this.totalCountText, totalCountTextAndroidTextBizUsingResultTotalCountLabelResultInfoTotalCount);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
