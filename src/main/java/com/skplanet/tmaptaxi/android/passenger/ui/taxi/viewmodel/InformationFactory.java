/*
 * Supplies a fresh, empty LiveEvent for the sorted and mapped list of request items. The view
 * model gives INSTANCE to LazyKt.lazy, so the list stream is created once per view model, on first
 * access. loadInformation fills it only when a non-empty list comes back.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.annotation.NonNull;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestInfoModel;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * 탑승정보요청 기본내용 리소스
 */
final class InformationFactory extends Lambda<LiveEvent<List<PassengerRequestInfoModel>>> implements Function0<LiveEvent<List<PassengerRequestInfoModel>>> {

    public static final InformationFactory INSTANCE = new InformationFactory();

    InformationFactory() {
        super(0);
    }

    @NonNull
    @Override
    public LiveEvent<List<PassengerRequestInfoModel>> invoke() {
        return new LiveEvent<>();
    }
}
