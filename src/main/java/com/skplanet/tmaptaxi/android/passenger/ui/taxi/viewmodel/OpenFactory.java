/*
 * Supplies a fresh LiveEvent of Unit on each invoke. Through LazyKt.lazy in the view model, one
 * open signal stream is created per view model on first access, and markOpen writes to it.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.annotation.NonNull;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 오픈 표시 리소스
 */
final class OpenFactory extends Lambda<LiveEvent<Unit>> implements Function0<LiveEvent<Unit>> {

    public static final OpenFactory INSTANCE = new OpenFactory();

    OpenFactory() {
        super(0);
    }

    @NonNull
    @Override
    public LiveEvent<Unit> invoke() {
        return new LiveEvent<>();
    }
}
