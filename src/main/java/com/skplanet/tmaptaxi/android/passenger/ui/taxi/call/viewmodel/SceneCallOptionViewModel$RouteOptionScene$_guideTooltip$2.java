/*
 * Returns a new Unit-typed LiveEvent for the guide tooltip each time invoke runs, giving a
 * data-free signal. The shared INSTANCE holds nothing between calls.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$RouteOptionScene$_guideTooltip$2
        extends FunctionReferenceImpl
        implements Function0
{
    public static final SceneCallOptionViewModel$RouteOptionScene$_guideTooltip$2 INSTANCE = new SceneCallOptionViewModel$RouteOptionScene$_guideTooltip$2();

    SceneCallOptionViewModel$RouteOptionScene$_guideTooltip$2()
    {
        // Reference metadata: arity 0, owner LiveEvent, and the name and signature of the
        // no-argument constructor.
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }

    public final LiveEvent<Unit> createGuideTooltipEvent()
    {
        return new LiveEvent();
    }

    @Override
    public Object invoke()
    {
        return createGuideTooltipEvent();
    }
}
