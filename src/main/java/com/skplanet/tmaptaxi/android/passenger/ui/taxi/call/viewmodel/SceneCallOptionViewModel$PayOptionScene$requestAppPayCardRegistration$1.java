/*
 * Adapts a Kotlin zero-argument function into an RxJava Action, so the wrapped function runs when
 * the Action runs and its return value is discarded.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;

final class SceneCallOptionViewModel$PayOptionScene$requestAppPayCardRegistration$1
        implements Action
{
    /**
     * The wrapped function, fixed at construction and called once per run.
     */
    final Function0 action;

    SceneCallOptionViewModel$PayOptionScene$requestAppPayCardRegistration$1(Function0 action)
    {
        this.action = action;
    }

    @Override
    public final void run()
    {
        action.invoke();
    }
}
