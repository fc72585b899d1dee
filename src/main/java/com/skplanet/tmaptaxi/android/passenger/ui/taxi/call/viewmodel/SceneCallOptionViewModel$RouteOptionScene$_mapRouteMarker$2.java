/*
 * Builds a new LiveEvent carrying pairs of a Route and a String each time the shared instance is
 * invoked with no arguments.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.base.data.location.Route;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$RouteOptionScene$_mapRouteMarker$2 extends FunctionReferenceImpl implements Function0 {
    public static final SceneCallOptionViewModel$RouteOptionScene$_mapRouteMarker$2 INSTANCE = new SceneCallOptionViewModel$RouteOptionScene$_mapRouteMarker$2();

    @Override
    public Object invoke() {
        return createMapRouteMarker();
    }

    /**
     * Every call allocates a fresh holder and nothing is cached here, so two calls give two
     * unrelated events.
     */
    public final LiveEvent<Pair<Route, String>> createMapRouteMarker() {
        return new LiveEvent();
    }

    SceneCallOptionViewModel$RouteOptionScene$_mapRouteMarker$2() {
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }
}
