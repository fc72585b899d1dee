/*
 * Bridges a Kotlin no-argument function to a shared Listener: each instance keeps an integer id,
 * and invoke() calls listener.onCallback with it and returns that Unit unchanged.
 */
package com.skplanet.tmaptaxi.android.passenger.generated.callback;

import kotlin.Unit;

public final class Function0 implements kotlin.jvm.functions.Function0 {
    final Listener listener;
    final int callbackId;


    public Function0(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }


    public interface Listener {
        Unit onCallback(int callbackId);
    }

    @Override
    public Object invoke() {
        return invokeCallback();
    }

    public Unit invokeCallback() {
        return listener.onCallback(callbackId);
    }
}
