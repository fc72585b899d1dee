/*
 * Creates a new MutableLiveData of Boolean that already holds false, on each invoke of the shared
 * instance.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SceneCallOptionViewModel$RouteOptionScene$_routeInfoError$2 extends Lambda implements Function0 {
    public static final SceneCallOptionViewModel$RouteOptionScene$_routeInfoError$2 INSTANCE = new SceneCallOptionViewModel$RouteOptionScene$_routeInfoError$2();

    SceneCallOptionViewModel$RouteOptionScene$_routeInfoError$2() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createRouteInfoError();
    }

    public final MutableLiveData<Boolean> createRouteInfoError() {
        // Passing false sets an initial value, so observers receive false at once and getValue is
        // not null before the first update.
        return new MutableLiveData<>(false);
    }
}
