/*
 * Builds a new LiveEvent typed for a list of TaxiPolyLine values each time its one shared instance
 * is invoked as a zero-argument function. The instance holds no state, so it can be reused, but
 * every call yields a separate holder.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.tmapview.model.TaxiPolyLine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.List;

final class SceneCallOptionViewModel$RouteOptionScene$_mapDrawOtherRoutes$2 extends FunctionReferenceImpl implements Function0 {
    public static final SceneCallOptionViewModel$RouteOptionScene$_mapDrawOtherRoutes$2 INSTANCE = new SceneCallOptionViewModel$RouteOptionScene$_mapDrawOtherRoutes$2();

    @Override
    public Object invoke() {
        return createMapDrawOtherRoutes();
    }

    public final LiveEvent<List<TaxiPolyLine>> createMapDrawOtherRoutes() {
        return new LiveEvent();
    }

    SceneCallOptionViewModel$RouteOptionScene$_mapDrawOtherRoutes$2() {
        // Describes this reference as LiveEvent's no-argument constructor with arity 0; invoke
        // never reads this data.
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }
}
