/*
 * Builds a new LiveEvent whose values pair a TransactionError with a no-argument Unit callback,
 * each time the shared instance is invoked.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tts.commonlib.transaction.TransactionError;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$_popupBizTaxiErrorGuide$2 extends FunctionReferenceImpl implements Function0 {
    public static final SceneCallOptionViewModel$_popupBizTaxiErrorGuide$2 INSTANCE = new SceneCallOptionViewModel$_popupBizTaxiErrorGuide$2();

    @Override
    public Object invoke() {
        return createPopupBizTaxiErrorGuide();
    }

    public final LiveEvent<Pair<TransactionError, Function0<Unit>>> createPopupBizTaxiErrorGuide() {
        // Each call gives a fresh holder. The callback inside each pair is supplied by whoever
        // emits the event and is not created here.
        return new LiveEvent();
    }

    SceneCallOptionViewModel$_popupBizTaxiErrorGuide$2() {
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }
}
