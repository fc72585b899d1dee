/*
 * Builds a new BizGroupMapper on each invoke; the view model passes this shared singleton to
 * LazyKt.lazy, so one mapper is created per view model, on first use of its lazy field.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info;

import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.common.mapper.BizGroupMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BizTaxiInfoViewModel$bizGroupMapper$2 extends Lambda<BizGroupMapper> implements Function0<BizGroupMapper> {

    public static final BizTaxiInfoViewModel$bizGroupMapper$2 instance = new BizTaxiInfoViewModel$bizGroupMapper$2();

    BizTaxiInfoViewModel$bizGroupMapper$2() {
        super(0);
    }

    @Override
    public final BizGroupMapper invoke() {
        return new BizGroupMapper();
    }
}
