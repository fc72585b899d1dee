/*
 * Produces an empty LiveEvent of Coordinate; onLocationChanged in the view model writes each
 * device location into it, and getCurrentCoordinate returns the same object typed as LiveData.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.base.data.location.Coordinate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WaitingViewModel$CurrentCoordinateSupplier extends Lambda implements Function0 {
    public static final WaitingViewModel$CurrentCoordinateSupplier INSTANCE;

    static {
        INSTANCE = new WaitingViewModel$CurrentCoordinateSupplier();
    }

    WaitingViewModel$CurrentCoordinateSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    /**
     * Holds no value until the first location update arrives.
     */
    public final LiveEvent<Coordinate> create() {
        return (new LiveEvent<>());
    }
}
