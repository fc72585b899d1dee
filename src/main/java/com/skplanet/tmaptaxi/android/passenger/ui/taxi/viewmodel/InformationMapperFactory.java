/*
 * Builds a new PassengerRequestInfoMapper each time it is invoked. The view model wraps INSTANCE
 * in LazyKt.lazy, so one mapper is made per view model, the first time loadInformation converts an
 * item, and that mapper is reused for every later item.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.annotation.NonNull;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.PassengerRequestInfoData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.mapper.PassengerRequestInfoMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestInfoModel;
import com.skt.tmaptaxi.base.architecture.optional.Converter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 탑승정보요청 기본내용 mapper
 */
final class InformationMapperFactory extends Lambda<Converter<PassengerRequestInfoData, PassengerRequestInfoModel>> implements Function0<Converter<PassengerRequestInfoData, PassengerRequestInfoModel>> {

    public static final InformationMapperFactory INSTANCE = new InformationMapperFactory();

    InformationMapperFactory() {
        super(0);
    }

    /**
     * The narrower return type is a covariant override of the Function0 method, so it only
     * compiles because the mapper is a Converter from PassengerRequestInfoData to
     * PassengerRequestInfoModel.
     */
    @NonNull
    @Override
    public PassengerRequestInfoMapper invoke() {
        return new PassengerRequestInfoMapper();
    }
}
