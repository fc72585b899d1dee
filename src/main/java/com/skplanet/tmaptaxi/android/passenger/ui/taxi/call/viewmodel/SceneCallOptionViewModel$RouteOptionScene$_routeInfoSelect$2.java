/*
 * Builds a new LiveEvent carrying a pair of an Integer and a Boolean each time the shared,
 * stateless instance is invoked with no arguments.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$RouteOptionScene$_routeInfoSelect$2 extends FunctionReferenceImpl implements Function0 {
    public static final SceneCallOptionViewModel$RouteOptionScene$_routeInfoSelect$2 INSTANCE = new SceneCallOptionViewModel$RouteOptionScene$_routeInfoSelect$2();

    @Override
    public Object invoke() {
        return createRouteInfoSelect();
    }

    public final LiveEvent<Pair<Integer, Boolean>> createRouteInfoSelect() {
        return new LiveEvent();
    }

    SceneCallOptionViewModel$RouteOptionScene$_routeInfoSelect$2() {
        // Ties this reference to LiveEvent's no-argument constructor with arity 0; invoke does not
        // use this description.
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }
}
