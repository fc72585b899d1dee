/*
 * Returns a new Unit-typed LiveEvent on each invoke, so the event can signal that something
 * happened without carrying data. INSTANCE is a stateless zero-argument factory.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$PayOptionScene$_popupTMembershipSelectDone$2
        extends FunctionReferenceImpl
        implements Function0
{
    public static final SceneCallOptionViewModel$PayOptionScene$_popupTMembershipSelectDone$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_popupTMembershipSelectDone$2();

    SceneCallOptionViewModel$PayOptionScene$_popupTMembershipSelectDone$2()
    {
        // Arity 0, with LiveEvent's no-argument constructor named as the reference target.
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }

    public final LiveEvent<Unit> createTMembershipSelectDoneEvent()
    {
        return new LiveEvent();
    }

    @Override
    public Object invoke()
    {
        // Each call allocates a new event, and keeping hold of the result is up to the caller.
        return createTMembershipSelectDoneEvent();
    }
}
