/*
 * Creates the tooltip visibility MutableLiveData with an initial value of false, so it reads as
 * not visible until something sets true. Every invoke returns a new holder.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SceneCallOptionViewModel$PayOptionScene$_utFareGuideTooltipVisible$2
        extends Lambda
        implements Function0
{
    public static final SceneCallOptionViewModel$PayOptionScene$_utFareGuideTooltipVisible$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_utFareGuideTooltipVisible$2();

    SceneCallOptionViewModel$PayOptionScene$_utFareGuideTooltipVisible$2()
    {
        super(0);
    }

    public final MutableLiveData<Boolean> createFareGuideTooltipVisibleLiveData()
    {
        // Boxed false is passed to the constructor, so getValue does not return null before the
        // first update.
        return new MutableLiveData(Boolean.valueOf(false));
    }

    @Override
    public Object invoke()
    {
        return createFareGuideTooltipVisibleLiveData();
    }
}
