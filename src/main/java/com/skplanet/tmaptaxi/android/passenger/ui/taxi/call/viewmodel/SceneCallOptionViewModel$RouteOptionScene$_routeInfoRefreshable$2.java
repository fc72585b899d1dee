/*
 * Creates a new MutableLiveData of Boolean starting at false whenever the shared instance is
 * invoked as a zero-argument function.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SceneCallOptionViewModel$RouteOptionScene$_routeInfoRefreshable$2 extends Lambda implements Function0 {
    public static final SceneCallOptionViewModel$RouteOptionScene$_routeInfoRefreshable$2 INSTANCE = new SceneCallOptionViewModel$RouteOptionScene$_routeInfoRefreshable$2();

    SceneCallOptionViewModel$RouteOptionScene$_routeInfoRefreshable$2() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createRouteInfoRefreshable();
    }

    public final MutableLiveData<Boolean> createRouteInfoRefreshable() {
        // The explicit false start gives observers a definite value as soon as they attach,
        // instead of waiting for the first update.
        return new MutableLiveData<>(false);
    }
}
