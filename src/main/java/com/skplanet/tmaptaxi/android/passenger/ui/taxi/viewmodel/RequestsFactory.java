/*
 * Supplies a fresh LiveEvent for the loaded passenger request wrapped in Result. The view model
 * passes INSTANCE to LazyKt.lazy, so a single stream exists per view model; it is written by
 * loadRequests and re-emitted by refreshRequests.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.annotation.NonNull;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestModel;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.base.architecture.optional.Result;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 탑승정보요청 요청내용 리소스
 */
final class RequestsFactory extends Lambda<LiveEvent<Result<PassengerRequestModel>>> implements Function0<LiveEvent<Result<PassengerRequestModel>>> {

    public static final RequestsFactory INSTANCE = new RequestsFactory();

    RequestsFactory() {
        super(0);
    }

    @NonNull
    @Override
    public LiveEvent<Result<PassengerRequestModel>> invoke() {
        return new LiveEvent<>();
    }
}
