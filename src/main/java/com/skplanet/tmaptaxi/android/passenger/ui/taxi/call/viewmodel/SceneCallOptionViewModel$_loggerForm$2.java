/*
 * Builds a new LiveEvent carrying LogForm values on each zero-argument invoke of the shared
 * instance, with no state kept between calls.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.base.data.log.LogForm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$_loggerForm$2 extends FunctionReferenceImpl implements Function0 {
    public static final SceneCallOptionViewModel$_loggerForm$2 INSTANCE = new SceneCallOptionViewModel$_loggerForm$2();

    @Override
    public Object invoke() {
        return createLoggerForm();
    }

    public final LiveEvent<LogForm> createLoggerForm() {
        return new LiveEvent();
    }

    SceneCallOptionViewModel$_loggerForm$2() {
        // Arity 0, together with the name and signature "<init>", marks this reference as
        // LiveEvent's no-argument constructor.
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }
}
