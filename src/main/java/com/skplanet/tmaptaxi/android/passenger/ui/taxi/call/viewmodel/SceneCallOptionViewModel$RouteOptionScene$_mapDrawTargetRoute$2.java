/*
 * Builds a new LiveEvent typed for one TaxiPolyLine whenever its shared, stateless instance is
 * invoked as a zero-argument function. A caller that needs a single holder must keep the first
 * result.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.tmapview.model.TaxiPolyLine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$RouteOptionScene$_mapDrawTargetRoute$2 extends FunctionReferenceImpl implements Function0 {
    public static final SceneCallOptionViewModel$RouteOptionScene$_mapDrawTargetRoute$2 INSTANCE = new SceneCallOptionViewModel$RouteOptionScene$_mapDrawTargetRoute$2();

    @Override
    public Object invoke() {
        return createMapDrawTargetRoute();
    }

    public final LiveEvent<TaxiPolyLine> createMapDrawTargetRoute() {
        return new LiveEvent();
    }

    SceneCallOptionViewModel$RouteOptionScene$_mapDrawTargetRoute$2() {
        // Arity 0 and the constructor name and signature tie this reference to LiveEvent's
        // no-argument constructor.
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }
}
