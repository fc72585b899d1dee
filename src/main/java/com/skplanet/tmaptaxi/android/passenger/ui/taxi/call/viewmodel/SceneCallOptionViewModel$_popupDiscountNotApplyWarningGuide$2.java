/*
 * Builds a new LiveEvent whose values are no-argument Unit callbacks, each time the shared,
 * stateless instance is invoked.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$_popupDiscountNotApplyWarningGuide$2 extends FunctionReferenceImpl implements Function0 {
    public static final SceneCallOptionViewModel$_popupDiscountNotApplyWarningGuide$2 INSTANCE = new SceneCallOptionViewModel$_popupDiscountNotApplyWarningGuide$2();

    @Override
    public Object invoke() {
        return createPopupDiscountNotApplyWarningGuide();
    }

    public final LiveEvent<Function0<Unit>> createPopupDiscountNotApplyWarningGuide() {
        // Each call returns a distinct holder, so two calls never share observers.
        return new LiveEvent();
    }

    SceneCallOptionViewModel$_popupDiscountNotApplyWarningGuide$2() {
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }
}
