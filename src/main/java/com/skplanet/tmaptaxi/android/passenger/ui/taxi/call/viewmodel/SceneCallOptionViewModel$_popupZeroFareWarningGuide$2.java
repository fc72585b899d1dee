/*
 * Builds a new LiveEvent carrying a no-argument Unit callback on each zero-argument invoke of the
 * shared instance, storing nothing between calls.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$_popupZeroFareWarningGuide$2 extends FunctionReferenceImpl implements Function0 {
    public static final SceneCallOptionViewModel$_popupZeroFareWarningGuide$2 INSTANCE = new SceneCallOptionViewModel$_popupZeroFareWarningGuide$2();

    @Override
    public Object invoke() {
        return createPopupZeroFareWarningGuide();
    }

    public final LiveEvent<Function0<Unit>> createPopupZeroFareWarningGuide() {
        return new LiveEvent();
    }

    SceneCallOptionViewModel$_popupZeroFareWarningGuide$2() {
        // Marks this reference as LiveEvent's no-argument constructor; its arity of 0 matches
        // Function0.
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }
}
