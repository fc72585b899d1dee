/*
 * Creates the empty MutableLiveData of Result of TaxiPolyLine that stores the fetched route. Its
 * null value tells DriverCoordinateObserver that no route has been fetched yet.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.skt.tmaptaxi.base.architecture.optional.Result;
import com.skt.tmaptaxi.tmapview.model.TaxiPolyLine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WaitingViewModel$RouteSupplier extends Lambda implements Function0 {
    public static final WaitingViewModel$RouteSupplier INSTANCE;

    static {
        INSTANCE = new WaitingViewModel$RouteSupplier();
    }

    WaitingViewModel$RouteSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final MutableLiveData<Result<TaxiPolyLine>> create() {
        return (new MutableLiveData<>());
    }
}
