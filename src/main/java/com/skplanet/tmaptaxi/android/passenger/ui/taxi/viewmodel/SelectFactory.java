/*
 * Supplies a fresh LiveEvent that carries the request item the passenger picked. The view model
 * hands INSTANCE to LazyKt.lazy, so one selection stream exists per view model, created on first
 * access and written by selectItem.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.annotation.NonNull;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestInfoModel;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 선택 항목 리소스
 */
final class SelectFactory extends Lambda<LiveEvent<PassengerRequestInfoModel>> implements Function0<LiveEvent<PassengerRequestInfoModel>> {

    public static final SelectFactory INSTANCE = new SelectFactory();

    SelectFactory() {
        super(0);
    }

    @NonNull
    @Override
    public LiveEvent<PassengerRequestInfoModel> invoke() {
        return new LiveEvent<>();
    }
}
