/*
 * Builds a new LiveEvent whose values pair a TransactionError with a Function0 returning Unit, on
 * every zero-argument invoke of the shared instance.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tts.commonlib.transaction.TransactionError;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$_popupCouponErrorGuide$2 extends FunctionReferenceImpl implements Function0 {
    public static final SceneCallOptionViewModel$_popupCouponErrorGuide$2 INSTANCE = new SceneCallOptionViewModel$_popupCouponErrorGuide$2();

    @Override
    public Object invoke() {
        return createPopupCouponErrorGuide();
    }

    public final LiveEvent<Pair<TransactionError, Function0<Unit>>> createPopupCouponErrorGuide() {
        return new LiveEvent();
    }

    SceneCallOptionViewModel$_popupCouponErrorGuide$2() {
        // Describes this reference as LiveEvent's no-argument constructor with arity 0; invoke
        // itself only calls the typed factory.
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }
}
