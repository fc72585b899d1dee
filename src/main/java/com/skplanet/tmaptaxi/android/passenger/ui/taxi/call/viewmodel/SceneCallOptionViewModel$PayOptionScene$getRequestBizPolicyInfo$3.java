/*
 * Turns any Throwable into an empty BizTaxiPolicy list, so an Rx chain that uses it for error
 * recovery continues with no policies instead of an error.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import java.util.List;

final class SceneCallOptionViewModel$PayOptionScene$getRequestBizPolicyInfo$3<T, R>
        implements Function<Throwable, List<? extends BizTaxiPolicy>>
{
    public static final SceneCallOptionViewModel$PayOptionScene$getRequestBizPolicyInfo$3 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$getRequestBizPolicyInfo$3();

    @Override
    public final List<BizTaxiPolicy> apply(Throwable it)
    {
        // The throwable is ignored, and emptyList returns a shared read-only list that callers
        // must not add to.
        return CollectionsKt.emptyList();
    }
}
