/*
 * Produces a new Unit LiveEvent, a payload-free signal, on each zero-argument invoke of the shared
 * instance; no state is kept between calls.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$RouteOptionScene$_moveDestinationChange$2 extends FunctionReferenceImpl implements Function0 {
    public static final SceneCallOptionViewModel$RouteOptionScene$_moveDestinationChange$2 INSTANCE = new SceneCallOptionViewModel$RouteOptionScene$_moveDestinationChange$2();

    @Override
    public Object invoke() {
        // Delegates to the typed factory, so callers going through Function0 get the same fresh
        // holder as direct callers.
        return createMoveDestinationChange();
    }

    public final LiveEvent<Unit> createMoveDestinationChange() {
        return new LiveEvent();
    }

    SceneCallOptionViewModel$RouteOptionScene$_moveDestinationChange$2() {
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }
}
