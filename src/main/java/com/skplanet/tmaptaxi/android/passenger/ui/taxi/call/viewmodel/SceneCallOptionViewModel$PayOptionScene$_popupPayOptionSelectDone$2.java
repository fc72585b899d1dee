/*
 * Produces a fresh LiveEvent of Unit on each invoke, so the event carries no data beyond its
 * arrival. The shared INSTANCE keeps no state between calls.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$PayOptionScene$_popupPayOptionSelectDone$2
        extends FunctionReferenceImpl
        implements Function0
{
    public static final SceneCallOptionViewModel$PayOptionScene$_popupPayOptionSelectDone$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_popupPayOptionSelectDone$2();

    SceneCallOptionViewModel$PayOptionScene$_popupPayOptionSelectDone$2()
    {
        // Records arity 0 and names the no-argument LiveEvent constructor as the referenced
        // function.
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }

    public final LiveEvent<Unit> createPayOptionSelectDoneEvent()
    {
        return new LiveEvent();
    }

    @Override
    public Object invoke()
    {
        return createPayOptionSelectDoneEvent();
    }
}
