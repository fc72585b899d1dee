/*
 * Builds a new LiveEvent carrying a String on each zero-argument invoke of the shared instance,
 * keeping no state between calls.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$_bizPublicCorpPinNumber$2 extends FunctionReferenceImpl implements Function0 {
    public static final SceneCallOptionViewModel$_bizPublicCorpPinNumber$2 INSTANCE = new SceneCallOptionViewModel$_bizPublicCorpPinNumber$2();

    @Override
    public Object invoke() {
        // Routes the untyped Function0 call through the typed factory, so both paths yield an
        // equally fresh holder.
        return createBizPublicCorpPinNumber();
    }

    public final LiveEvent<String> createBizPublicCorpPinNumber() {
        return new LiveEvent();
    }

    SceneCallOptionViewModel$_bizPublicCorpPinNumber$2() {
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }
}
