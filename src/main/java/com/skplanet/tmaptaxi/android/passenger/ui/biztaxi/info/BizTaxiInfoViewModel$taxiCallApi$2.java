/*
 * Builds a new TaxiCallApi on each invoke; the view model passes this shared singleton to
 * LazyKt.lazy, so one API object is created per view model, when policies are first requested.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.network.TaxiCallApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BizTaxiInfoViewModel$taxiCallApi$2 extends Lambda<TaxiCallApi> implements Function0<TaxiCallApi> {
    public static final BizTaxiInfoViewModel$taxiCallApi$2 instance = new BizTaxiInfoViewModel$taxiCallApi$2();

    BizTaxiInfoViewModel$taxiCallApi$2() {
        super(0);
    }

    @Override
    public final TaxiCallApi invoke() {
        return new TaxiCallApi();
    }
}
