/*
 * Provides a fresh MutableLiveData of String for the destination name. Like the departure
 * counterpart it has no initial value, so getValue is null until set.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$RouteOptionScene$_destinationName$2
        extends FunctionReferenceImpl
        implements Function0
{
    public static final SceneCallOptionViewModel$RouteOptionScene$_destinationName$2 INSTANCE = new SceneCallOptionViewModel$RouteOptionScene$_destinationName$2();

    SceneCallOptionViewModel$RouteOptionScene$_destinationName$2()
    {
        super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
    }

    public final MutableLiveData<String> createDestinationNameLiveData()
    {
        // Every call allocates a new holder even though INSTANCE is shared.
        return new MutableLiveData();
    }

    @Override
    public Object invoke()
    {
        return createDestinationNameLiveData();
    }
}
