/*
 * Builds a new LiveEvent carrying a pair of an AppPayMoveType and a Boolean on every zero-argument
 * invoke of the shared instance.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$_appPayMoveType$2 extends FunctionReferenceImpl implements Function0 {
    public static final SceneCallOptionViewModel$_appPayMoveType$2 INSTANCE = new SceneCallOptionViewModel$_appPayMoveType$2();

    @Override
    public Object invoke() {
        return createAppPayMoveType();
    }

    public final LiveEvent<Pair<AppPayMoveType, Boolean>> createAppPayMoveType() {
        // Nothing is cached: each call returns a distinct holder, so callers must keep one result
        // if they want to share it.
        return new LiveEvent();
    }

    SceneCallOptionViewModel$_appPayMoveType$2() {
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }
}
