/*
 * Logs a Throwable's message with tag TAXI_CALL_VM_OPTION and returns Unit, giving the discount
 * info request a stateless error callback shared through INSTANCE.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tts.commonlib.log.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SceneCallOptionViewModel$PayOptionScene$requestDiscountInfo$2
        extends Lambda
        implements Function1
{
    public static final SceneCallOptionViewModel$PayOptionScene$requestDiscountInfo$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$requestDiscountInfo$2();

    SceneCallOptionViewModel$PayOptionScene$requestDiscountInfo$2()
    {
        super(1);
    }

    public final void logError(Throwable it)
    {
        // Only the message is logged, and no stack trace goes out from here.
        Logger.error("TAXI_CALL_VM_OPTION", it.getMessage());
    }

    @Override
    public Object invoke(Object p1)
    {
        logError((Throwable)p1);
        return Unit.INSTANCE;
    }
}
