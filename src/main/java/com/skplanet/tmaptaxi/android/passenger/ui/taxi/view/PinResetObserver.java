/*
 * Provides one shared, stateless observer that accepts each input event, checks it is not null and
 * does nothing else. The PIN fragment registers it so input events are consumed without changing
 * the screen.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.view;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PinResetObserver extends Lambda implements Function1 {
    public static final PinResetObserver INSTANCE = new PinResetObserver();

    public final void onPinReset(@NotNull Unit it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
    }

    @Override
    public Object invoke(Object value) {
        this.onPinReset((Unit) value);
        return Unit.INSTANCE;
    }

    PinResetObserver() {
        super(1);
    }
}
