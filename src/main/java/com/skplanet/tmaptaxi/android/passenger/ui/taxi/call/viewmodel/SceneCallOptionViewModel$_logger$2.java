/*
 * Builds a new LiveEvent carrying a pair of two Strings each time the shared, stateless instance
 * is invoked with no arguments.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$_logger$2 extends FunctionReferenceImpl implements Function0 {
    public static final SceneCallOptionViewModel$_logger$2 INSTANCE = new SceneCallOptionViewModel$_logger$2();

    @Override
    public Object invoke() {
        return createLogger();
    }

    public final LiveEvent<Pair<String, String>> createLogger() {
        // Every call allocates a separate holder, and nothing here remembers earlier results.
        return new LiveEvent();
    }

    SceneCallOptionViewModel$_logger$2() {
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }
}
