/*
 * Builds a new SKPayCardMapper on each invoke; the view model passes this shared singleton to
 * LazyKt.lazy, so one card mapper is created per view model, on first use of its lazy field.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info;

import com.skplanet.tmaptaxi.android.passenger.ui.menu.mapper.SKPayCardMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BizTaxiInfoViewModel$cardMapper$2 extends Lambda<SKPayCardMapper> implements Function0<SKPayCardMapper> {

    public static final BizTaxiInfoViewModel$cardMapper$2 instance = new BizTaxiInfoViewModel$cardMapper$2();

    BizTaxiInfoViewModel$cardMapper$2() {
        super(0);
    }

    @Override
    public final SKPayCardMapper invoke() {
        return new SKPayCardMapper();
    }
}
