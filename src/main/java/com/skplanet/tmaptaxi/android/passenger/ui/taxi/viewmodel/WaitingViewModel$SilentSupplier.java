/*
 * Creates a new empty LiveEvent of Unit on each invoke; the view model builds it lazily once,
 * requestSilent sets Unit on it and getSilent exposes it to observers.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WaitingViewModel$SilentSupplier extends Lambda implements Function0 {
    /**
     * Stateless, so one shared instance serves every view model.
     */
    public static final WaitingViewModel$SilentSupplier INSTANCE;

    static {
        INSTANCE = new WaitingViewModel$SilentSupplier();
    }

    WaitingViewModel$SilentSupplier() {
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
