/*
 * Builds a new BizTaxiInfoApi on each invoke; the view model passes this shared singleton to
 * LazyKt.lazy, so one API object is created per view model, on first use of its lazy field.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info;

import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.network.BizTaxiInfoApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BizTaxiInfoViewModel$bizTaxiInfoApi$2 extends Lambda<BizTaxiInfoApi> implements Function0<BizTaxiInfoApi> {

    public static final BizTaxiInfoViewModel$bizTaxiInfoApi$2 instance = new BizTaxiInfoViewModel$bizTaxiInfoApi$2();

    BizTaxiInfoViewModel$bizTaxiInfoApi$2() {
        super(0);
    }

    @Override
    public final BizTaxiInfoApi invoke() {
        return new BizTaxiInfoApi();
    }
}
