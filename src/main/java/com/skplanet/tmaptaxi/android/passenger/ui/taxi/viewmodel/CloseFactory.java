/*
 * Supplies a fresh LiveEvent of Unit on each invoke. The view model passes INSTANCE to
 * LazyKt.lazy, so a single close signal stream exists per view model, created on first access and
 * written by markClose.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.annotation.NonNull;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 종료 표시 리소스
 */
final class CloseFactory extends Lambda<LiveEvent<Unit>> implements Function0<LiveEvent<Unit>> {

    public static final CloseFactory INSTANCE = new CloseFactory();

    CloseFactory() {
        super(0);
    }

    @NonNull
    @Override
    public LiveEvent<Unit> invoke() {
        return new LiveEvent<>();
    }
}
