/*
 * Pulls the MyPoiData payload out of a ResponseDto, serving as the stateless mapper that getMyPoi
 * applies to the Single from fetchCallOptions.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.MyPoiData;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class NetworkRepository$getMyPoi$1<T, R> implements Function<ResponseDto<MyPoiData>, MyPoiData> {
    /**
     * One shared instance is enough because the mapper keeps no state.
     */
    public static final NetworkRepository$getMyPoi$1 INSTANCE = new NetworkRepository$getMyPoi$1();

    NetworkRepository$getMyPoi$1() {
    }

    @Override
    public final MyPoiData apply(ResponseDto<MyPoiData> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getData();
    }
}
