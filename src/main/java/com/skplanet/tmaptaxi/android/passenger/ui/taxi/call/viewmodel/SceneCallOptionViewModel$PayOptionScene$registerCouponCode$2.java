/*
 * Handles a Throwable by handing it to the app's common network error processing, acting as a
 * one-argument function that returns Unit for the registerCouponCode flow.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.extension.NetworkExtensionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SceneCallOptionViewModel$PayOptionScene$registerCouponCode$2
        extends Lambda
        implements Function1
{
    public static final SceneCallOptionViewModel$PayOptionScene$registerCouponCode$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$registerCouponCode$2();

    SceneCallOptionViewModel$PayOptionScene$registerCouponCode$2()
    {
        super(1);
    }

    public final void handleNetworkError(Throwable error)
    {
        // The error is forwarded whatever its type, with false as the flag argument, and nothing
        // is filtered here.
        NetworkExtensionKt.processCommonError(error, false, 1, null);
    }

    @Override
    public Object invoke(Object p1)
    {
        handleNetworkError((Throwable)p1);
        return Unit.INSTANCE;
    }
}
