/*
 * Shows an integer amount in a TextView as text formatted by FormatUtils.formatWon.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.binding;

import android.widget.TextView;

import com.skt.tmaptaxi.base.extension.FormatUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BizTaxiInfoBindingsKt {
    public static final void bindBizTaxiInfoUsingAmount(TextView $this$bindBizTaxiInfoUsingAmount, int data) {
        // A null receiver throws here, before any text is set.
        Intrinsics.checkParameterIsNotNull($this$bindBizTaxiInfoUsingAmount, "$this$bindBizTaxiInfoUsingAmount");
        $this$bindBizTaxiInfoUsingAmount.setText(FormatUtils.formatWon(data, true));
    }
}
