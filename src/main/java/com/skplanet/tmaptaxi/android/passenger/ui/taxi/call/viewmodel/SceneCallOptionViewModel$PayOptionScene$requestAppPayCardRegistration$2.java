/*
 * Forwards any Throwable received by the app pay card registration request to the common network
 * error processor and returns Unit, acting as a one-argument error callback.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.extension.NetworkExtensionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SceneCallOptionViewModel$PayOptionScene$requestAppPayCardRegistration$2
        extends Lambda
        implements Function1
{
    public static final SceneCallOptionViewModel$PayOptionScene$requestAppPayCardRegistration$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$requestAppPayCardRegistration$2();

    SceneCallOptionViewModel$PayOptionScene$requestAppPayCardRegistration$2()
    {
        // Arity 1, so invoke expects exactly one argument, which is cast to Throwable.
        super(1);
    }

    public final void handleNetworkError(Throwable error)
    {
        NetworkExtensionKt.processCommonError(error, false, 1, null);
    }

    @Override
    public Object invoke(Object p1)
    {
        // A non-Throwable argument would throw ClassCastException at this cast.
        handleNetworkError((Throwable)p1);
        return Unit.INSTANCE;
    }
}
