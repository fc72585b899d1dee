/*
 * Creates a new MutableLiveData of Boolean seeded with false each time the shared, stateless
 * instance is invoked with no arguments.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SceneCallOptionViewModel$RouteOptionScene$_routeInfoErrorValid$2 extends Lambda implements Function0 {
    public static final SceneCallOptionViewModel$RouteOptionScene$_routeInfoErrorValid$2 INSTANCE = new SceneCallOptionViewModel$RouteOptionScene$_routeInfoErrorValid$2();

    SceneCallOptionViewModel$RouteOptionScene$_routeInfoErrorValid$2() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createRouteInfoErrorValid();
    }

    public final MutableLiveData<Boolean> createRouteInfoErrorValid() {
        // Because the holder is seeded with false rather than left unset, readers see false, not
        // null, until a value is posted.
        return new MutableLiveData<>(false);
    }
}
