/*
 * Maps every Throwable to a newly constructed DiscountCallOptionsData, so an Rx error path yields
 * a default-built result instead of failing.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData;

import io.reactivex.functions.Function;

final class SceneCallOptionViewModel$PayOptionScene$getRequestDiscountInfo$3<T, R>
        implements Function<Throwable, DiscountCallOptionsData>
{
    public static final SceneCallOptionViewModel$PayOptionScene$getRequestDiscountInfo$3 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$getRequestDiscountInfo$3();

    @Override
    public final DiscountCallOptionsData apply(Throwable it)
    {
        // A new object is built per error, so results are not shared between failures.
        return new DiscountCallOptionsData();
    }
}
