/*
 * Builds a new LiveEvent of Unit, a signal that carries no payload, each time the shared,
 * stateless instance is invoked as a zero-argument function.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$RouteOptionScene$_moveDepartureChange$2 extends FunctionReferenceImpl implements Function0 {
    public static final SceneCallOptionViewModel$RouteOptionScene$_moveDepartureChange$2 INSTANCE = new SceneCallOptionViewModel$RouteOptionScene$_moveDepartureChange$2();

    @Override
    public Object invoke() {
        return createMoveDepartureChange();
    }

    public final LiveEvent<Unit> createMoveDepartureChange() {
        return new LiveEvent();
    }

    SceneCallOptionViewModel$RouteOptionScene$_moveDepartureChange$2() {
        // This is metadata only: it marks the reference as LiveEvent's no-argument constructor,
        // and invoke never reads it.
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }
}
