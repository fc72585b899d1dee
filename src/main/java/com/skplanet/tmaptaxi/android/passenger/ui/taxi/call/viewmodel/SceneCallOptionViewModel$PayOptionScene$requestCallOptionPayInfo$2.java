/*
 * Error callback that writes the Throwable's message to the log with tag TAXI_CALL_VM_OPTION and
 * yields Unit. It keeps no state, so the single INSTANCE serves every call.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tts.commonlib.log.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SceneCallOptionViewModel$PayOptionScene$requestCallOptionPayInfo$2
        extends Lambda
        implements Function1
{
    public static final SceneCallOptionViewModel$PayOptionScene$requestCallOptionPayInfo$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$requestCallOptionPayInfo$2();

    SceneCallOptionViewModel$PayOptionScene$requestCallOptionPayInfo$2()
    {
        super(1);
    }

    public final void logError(Throwable it)
    {
        // The throwable object itself is not handed to the logger, only its message text.
        Logger.error("TAXI_CALL_VM_OPTION", it.getMessage());
    }

    @Override
    public Object invoke(Object p1)
    {
        logError((Throwable)p1);
        return Unit.INSTANCE;
    }
}
