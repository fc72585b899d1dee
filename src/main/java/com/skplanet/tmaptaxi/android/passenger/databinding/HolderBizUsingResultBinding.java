/*
 * Gives a subclass fixed slots for a usage row's divider, group name, amount and count texts with
 * their labels. It also has one data variable, set through setItem.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.data.BizUsingResultInfo;

/**
 * Views and the result-info variable of one business-taxi usage row (holder_biz_using_result).
 */
public abstract class HolderBizUsingResultBinding extends ViewDataBinding {
    public final View dividerLine;
    public final TextView groupNameText;
    public final TextView amountText;
    public final TextView amountLabelText;
    public final TextView amountTotalText;
    public final TextView totalCountText;
    public final TextView countLabelText;
    /**
     * resultInfo is null until setItem runs. The setter's name does not follow the field's, so
     * look for setItem when tracing where a row gets its data.
     */
    protected BizUsingResultInfo resultInfo;

    protected HolderBizUsingResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View dividerLine, TextView groupNameText, TextView amountText, TextView amountLabelText,
            TextView amountTotalText, TextView totalCountText, TextView countLabelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerLine = dividerLine;
        this.groupNameText = groupNameText;
        this.amountText = amountText;
        this.amountLabelText = amountLabelText;
        this.amountTotalText = amountTotalText;
        this.totalCountText = totalCountText;
        this.countLabelText = countLabelText;
    }

    /**
     * Declared only: the subclass decides how the item reaches the texts.
     */
    public abstract void setItem(BizUsingResultInfo item);
}
