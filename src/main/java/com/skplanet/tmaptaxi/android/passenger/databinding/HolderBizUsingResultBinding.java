package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.data.BizUsingResultInfo;

/**
 * A business group's usage row: its views and the result it shows.
 */
public abstract class HolderBizUsingResultBinding extends ViewDataBinding {
    public final View lineBizGroupDivider;
    public final TextView groupNameText;
    public final TextView amountText;
    public final TextView tvBizUsingAmountLabel;
    public final TextView tvBizUsingAmountTotal;
    public final TextView totalCountText;
    public final TextView tvBizUsingCountLabel;

    protected BizUsingResultInfo resultInfo;

    /** The parameters come in the order of the Impl's super(...) call. */
    protected HolderBizUsingResultBinding(Object _bindingComponent, View _root, int _localFieldCount, View lineBizGroupDivider, TextView groupNameText, TextView amountText, TextView tvBizUsingAmountLabel, TextView tvBizUsingAmountTotal, TextView totalCountText, TextView tvBizUsingCountLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineBizGroupDivider = lineBizGroupDivider;
        this.groupNameText = groupNameText;
        this.amountText = amountText;
        this.tvBizUsingAmountLabel = tvBizUsingAmountLabel;
        this.tvBizUsingAmountTotal = tvBizUsingAmountTotal;
        this.totalCountText = totalCountText;
        this.tvBizUsingCountLabel = tvBizUsingCountLabel;
    }

    public abstract void setResultInfo(BizUsingResultInfo resultInfo);
}
