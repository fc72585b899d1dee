/*
 * Returns the payment result LiveData held by the CallStatusMachine singleton; the view model's
 * lazy delegate calls this once, and getPayment then hands the view that same object.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.ICallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IPayResultInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WaitingViewModel$PaymentSupplier extends Lambda implements Function0 {
    public static final WaitingViewModel$PaymentSupplier INSTANCE;

    static {
        INSTANCE = new WaitingViewModel$PaymentSupplier();
    }

    WaitingViewModel$PaymentSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    /**
     * Whichever LiveData the machine returns at the first getPayment() call stays in use for the
     * rest of this view model's life.
     */
    public final LiveData<IPayResultInfo> create() {
        final ICallStatusMachine callStatusMachine = CallStatusMachine.getInstance();
        return callStatusMachine.getPayResultData();
    }
}
