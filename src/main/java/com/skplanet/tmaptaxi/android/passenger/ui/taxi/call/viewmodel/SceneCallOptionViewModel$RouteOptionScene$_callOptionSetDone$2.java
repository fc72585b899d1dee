/*
 * Creates a new LiveEvent whose payload is a Kotlin zero-argument function returning Unit, so the
 * event can hand an action to its receiver. Each invoke yields a separate event.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$RouteOptionScene$_callOptionSetDone$2
        extends FunctionReferenceImpl
        implements Function0
{
    public static final SceneCallOptionViewModel$RouteOptionScene$_callOptionSetDone$2 INSTANCE = new SceneCallOptionViewModel$RouteOptionScene$_callOptionSetDone$2();

    SceneCallOptionViewModel$RouteOptionScene$_callOptionSetDone$2()
    {
        // Arity 0, with LiveEvent's no-argument constructor as the reference target.
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }

    public final LiveEvent<Function0<Unit>> createCallOptionSetDoneEvent()
    {
        return new LiveEvent();
    }

    @Override
    public Object invoke()
    {
        return createCallOptionSetDoneEvent();
    }
}
