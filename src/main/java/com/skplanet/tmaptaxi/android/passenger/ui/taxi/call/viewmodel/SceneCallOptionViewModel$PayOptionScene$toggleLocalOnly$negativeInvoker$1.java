/*
 * Zero-argument callback that stores false through AppParameterPreference.setShowReturnOnlyDialog
 * and returns Unit. It changes only that setting, whatever its current value.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SceneCallOptionViewModel$PayOptionScene$toggleLocalOnly$negativeInvoker$1
        extends Lambda
        implements Function0
{
    public static final SceneCallOptionViewModel$PayOptionScene$toggleLocalOnly$negativeInvoker$1 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$toggleLocalOnly$negativeInvoker$1();

    SceneCallOptionViewModel$PayOptionScene$toggleLocalOnly$negativeInvoker$1()
    {
        super(0);
    }

    public final void disableLocalOnly()
    {
        // The same false is written on every call, so running the callback twice leaves the
        // setting unchanged.
        AppParameterPreference.setShowReturnOnlyDialog(false);
    }

    @Override
    public Object invoke()
    {
        disableLocalOnly();
        return Unit.INSTANCE;
    }
}
