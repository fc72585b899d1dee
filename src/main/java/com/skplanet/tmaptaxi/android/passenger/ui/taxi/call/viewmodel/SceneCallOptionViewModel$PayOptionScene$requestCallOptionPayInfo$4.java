/*
 * Writes the message of a received Throwable to the error log under TAXI_CALL_VM_OPTION, then
 * returns Unit, behaving the same as the requestCallOptionPayInfo$2 callback.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tts.commonlib.log.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SceneCallOptionViewModel$PayOptionScene$requestCallOptionPayInfo$4
        extends Lambda
        implements Function1
{
    public static final SceneCallOptionViewModel$PayOptionScene$requestCallOptionPayInfo$4 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$requestCallOptionPayInfo$4();

    SceneCallOptionViewModel$PayOptionScene$requestCallOptionPayInfo$4()
    {
        super(1);
    }

    public final void logError(Throwable it)
    {
        Logger.error("TAXI_CALL_VM_OPTION", it.getMessage());
    }

    @Override
    public Object invoke(Object p1)
    {
        // The raw argument is cast to Throwable before logging, and any other type fails with
        // ClassCastException.
        logError((Throwable)p1);
        return Unit.INSTANCE;
    }
}
