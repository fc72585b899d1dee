/*
 * Creates a new empty LiveEvent of Unit on each invoke; the view model builds it lazily once,
 * requestCancel sets Unit on it and getCancel exposes it to observers.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WaitingViewModel$CancelSupplier extends Lambda implements Function0 {
    /**
     * Stateless, so one shared instance serves every view model; each view model's state lives in
     * the object invoke returns.
     */
    public static final WaitingViewModel$CancelSupplier INSTANCE;

    static {
        INSTANCE = new WaitingViewModel$CancelSupplier();
    }

    WaitingViewModel$CancelSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final LiveEvent<Unit> create() {
        return (new LiveEvent<>());
    }
}
