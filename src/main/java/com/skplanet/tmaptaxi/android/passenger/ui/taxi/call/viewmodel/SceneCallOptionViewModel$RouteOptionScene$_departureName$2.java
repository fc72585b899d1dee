/*
 * Provides a fresh MutableLiveData of String for the departure name on every invoke. It starts
 * without a value, so observers get nothing until a name is set.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$RouteOptionScene$_departureName$2
        extends FunctionReferenceImpl
        implements Function0
{
    public static final SceneCallOptionViewModel$RouteOptionScene$_departureName$2 INSTANCE = new SceneCallOptionViewModel$RouteOptionScene$_departureName$2();

    SceneCallOptionViewModel$RouteOptionScene$_departureName$2()
    {
        super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
    }

    public final MutableLiveData<String> createDepartureNameLiveData()
    {
        // The construction is raw, and the String type comes from the return type.
        return new MutableLiveData();
    }

    @Override
    public Object invoke()
    {
        return createDepartureNameLiveData();
    }
}
