/*
 * Returns the driver info LiveData held by the CallStatusMachine singleton; the view model's lazy
 * delegate calls this once, and getDriver then hands the view that same object.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.ICallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WaitingViewModel$DriverSupplier extends Lambda implements Function0 {
    public static final WaitingViewModel$DriverSupplier INSTANCE;

    static {
        INSTANCE = new WaitingViewModel$DriverSupplier();
    }

    WaitingViewModel$DriverSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    /**
     * Whichever LiveData the machine returns at the first getDriver() call stays in use for the
     * rest of this view model's life.
     */
    public final LiveData<IDriverInfo> create() {
        final ICallStatusMachine callStatusMachine = CallStatusMachine.getInstance();
        return callStatusMachine.getDriverInfoData();
    }
}
