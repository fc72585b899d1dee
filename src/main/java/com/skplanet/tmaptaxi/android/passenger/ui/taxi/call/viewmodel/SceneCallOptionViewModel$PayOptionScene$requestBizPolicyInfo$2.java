/*
 * Logs an error under the TAXI_CALL_VM_OPTION tag, serving as a one-argument callback that
 * consumes a Throwable and returns Unit.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tts.commonlib.log.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SceneCallOptionViewModel$PayOptionScene$requestBizPolicyInfo$2
        extends Lambda
        implements Function1
{
    public static final SceneCallOptionViewModel$PayOptionScene$requestBizPolicyInfo$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$requestBizPolicyInfo$2();

    SceneCallOptionViewModel$PayOptionScene$requestBizPolicyInfo$2()
    {
        super(1);
    }

    public final void logError(Throwable it)
    {
        // Only getMessage is logged, so the stack trace is not passed along, and a throwable
        // without a message passes null.
        Logger.error("TAXI_CALL_VM_OPTION", it.getMessage());
    }

    @Override
    public Object invoke(Object p1)
    {
        logError((Throwable)p1);
        return Unit.INSTANCE;
    }
}
