/*
 * Supplies a new LiveEvent whose payload pairs a BizTaxiPolicy with a String, created afresh on
 * every invoke. The shared INSTANCE carries no state, so one event object is never handed out by
 * two calls.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$PayOptionScene$_toggleBizReasonSelect$2
        extends FunctionReferenceImpl
        implements Function0
{
    public static final SceneCallOptionViewModel$PayOptionScene$_toggleBizReasonSelect$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_toggleBizReasonSelect$2();

    SceneCallOptionViewModel$PayOptionScene$_toggleBizReasonSelect$2()
    {
        // Names the no-argument LiveEvent constructor as the referenced function, with arity 0.
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }

    public final LiveEvent<Pair<BizTaxiPolicy, String>> createBizReasonSelectEvent()
    {
        return new LiveEvent();
    }

    @Override
    public Object invoke()
    {
        return createBizReasonSelectEvent();
    }
}
