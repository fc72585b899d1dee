/*
 * Builds a new BizUsingResultMapper on each invoke; the view model passes this shared singleton to
 * LazyKt.lazy, so one mapper is created per view model, the first time usage results are mapped.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info;

import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.mapper.BizUsingResultMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BizTaxiInfoViewModel$bizUsingResultMapper$2 extends Lambda<BizUsingResultMapper> implements Function0<BizUsingResultMapper> {

    public static final BizTaxiInfoViewModel$bizUsingResultMapper$2 instance = new BizTaxiInfoViewModel$bizUsingResultMapper$2();

    BizTaxiInfoViewModel$bizUsingResultMapper$2() {
        super(0);
    }

    @Override
    public final BizUsingResultMapper invoke() {
        return new BizUsingResultMapper();
    }
}
