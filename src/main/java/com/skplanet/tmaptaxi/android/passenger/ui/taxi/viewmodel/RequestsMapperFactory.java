/*
 * Builds a new PassengerRequestMapper on each invoke. The view model wraps INSTANCE in
 * LazyKt.lazy, so one mapper is created per view model, on the first successful loadRequests, and
 * reused afterwards.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.annotation.NonNull;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.PassengerRequestData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.mapper.PassengerRequestMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestModel;
import com.skt.tmaptaxi.base.architecture.optional.Converter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 탑승정보요청 요청내용 mapper
 */
final class RequestsMapperFactory extends Lambda<Converter<PassengerRequestData, PassengerRequestModel>> implements Function0<Converter<PassengerRequestData, PassengerRequestModel>> {

    public static final RequestsMapperFactory INSTANCE = new RequestsMapperFactory();

    RequestsMapperFactory() {
        super(0);
    }

    /**
     * The narrower return type is a covariant override of the Function0 method, which requires the
     * mapper to be a Converter from PassengerRequestData to PassengerRequestModel.
     */
    @NonNull
    @Override
    public PassengerRequestMapper invoke() {
        return new PassengerRequestMapper();
    }
}
