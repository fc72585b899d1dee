/*
 * Copies a passenger-request info DTO into a PassengerRequestInfoModel field by field, taking
 * data3 as the big image and data4 as the small image.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.mapper;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.PassengerRequestInfoData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestInfoModel;
import com.skt.tmaptaxi.base.architecture.optional.Converter;

import kotlin.jvm.internal.Intrinsics;

public final class PassengerRequestInfoMapper implements Converter<PassengerRequestInfoData, PassengerRequestInfoModel> {
    @Override
    public PassengerRequestInfoModel convert(PassengerRequestInfoData passengerRequestInfoData) {
        Intrinsics.checkParameterIsNotNull(passengerRequestInfoData, "input");
        // The model constructor rejects a null code, name, data3 or data4, so a DTO missing any of
        // them makes conversion throw.
        return new PassengerRequestInfoModel(passengerRequestInfoData.getId(), passengerRequestInfoData.getCode(), passengerRequestInfoData.getName(), passengerRequestInfoData.getData3(), passengerRequestInfoData.getData4());
    }
}
