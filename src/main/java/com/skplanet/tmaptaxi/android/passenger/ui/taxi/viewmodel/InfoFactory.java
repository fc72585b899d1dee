/*
 * Supplies a fresh LiveEvent of Unit on each invoke. The view model passes INSTANCE to
 * LazyKt.lazy, so one info signal stream is created per view model, on first access, and markInfo
 * writes to it.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.annotation.NonNull;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 안내 표시 리소스
 */
final class InfoFactory extends Lambda<LiveEvent<Unit>> implements Function0<LiveEvent<Unit>> {

    public static final InfoFactory INSTANCE = new InfoFactory();

    InfoFactory() {
        super(0);
    }

    @NonNull
    @Override
    public LiveEvent<Unit> invoke() {
        return new LiveEvent<>();
    }
}
