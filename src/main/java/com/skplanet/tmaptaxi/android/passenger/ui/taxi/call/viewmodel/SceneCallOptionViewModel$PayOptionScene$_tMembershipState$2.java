/*
 * Creates the MutableLiveData for the TMembership state as a pair of booleans. It starts at
 * (false, false), so observers receive a defined value immediately instead of null.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SceneCallOptionViewModel$PayOptionScene$_tMembershipState$2
        extends Lambda
        implements Function0
{
    public static final SceneCallOptionViewModel$PayOptionScene$_tMembershipState$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_tMembershipState$2();

    SceneCallOptionViewModel$PayOptionScene$_tMembershipState$2()
    {
        // Lambda arity 0, so invoke takes no arguments.
        super(0);
    }

    public final MutableLiveData<Pair<Boolean, Boolean>> createTMembershipStateLiveData()
    {
        // TuplesKt.to builds the Pair, and Boolean.valueOf reuses the boxed FALSE for both halves.
        return new MutableLiveData(TuplesKt.to(Boolean.valueOf(false), Boolean.valueOf(false)));
    }

    @Override
    public Object invoke()
    {
        return createTMembershipStateLiveData();
    }
}
