/*
 * Builds a new LiveEvent of Unit, a signal without payload, each time the shared, stateless
 * instance is invoked as a zero-argument function.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$_bizPublicCorpPinCheck$2 extends FunctionReferenceImpl implements Function0 {
    public static final SceneCallOptionViewModel$_bizPublicCorpPinCheck$2 INSTANCE = new SceneCallOptionViewModel$_bizPublicCorpPinCheck$2();

    @Override
    public Object invoke() {
        return createBizPublicCorpPinCheck();
    }

    public final LiveEvent<Unit> createBizPublicCorpPinCheck() {
        return new LiveEvent();
    }

    SceneCallOptionViewModel$_bizPublicCorpPinCheck$2() {
        // Identifies this reference as LiveEvent's no-argument constructor; the data describes the
        // reference and is not read by invoke.
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }
}
