/*
 * Provides one shared observer that vibrates the device for 500 ms whenever it receives an event.
 * It takes the vibrator service from the application instance instead of from a view or activity.
 * This lets a single stateless instance serve any screen without holding a reference to it.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.view;

import android.content.Context;
import android.os.Vibrator;

import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skt.tmaptaxi.base.extension.SystemExtensionsKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VibrateObserver extends Lambda implements Function1 {
    public static final VibrateObserver INSTANCE = new VibrateObserver();

    public final void onVibrate(@NotNull Unit it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Object systemService = ((Context) TaxiPassengerApplication.Companion.getAppInstance()).getSystemService("vibrator");
        Vibrator castVibrator;
        // If the service lookup returns anything other than a Vibrator, null included, the event
        // is ignored and nothing vibrates.
        if (systemService instanceof Vibrator) {
            castVibrator = (Vibrator) systemService;
        } else {
            castVibrator = null;
        }

        Vibrator vibrator = castVibrator;
        if (vibrator != null) {
            SystemExtensionsKt.vibrateOneShot(vibrator, 500L);
        }

    }

    @Override
    public Object invoke(Object value) {
        this.onVibrate((Unit) value);
        return Unit.INSTANCE;
    }

    VibrateObserver() {
        super(1);
    }
}
