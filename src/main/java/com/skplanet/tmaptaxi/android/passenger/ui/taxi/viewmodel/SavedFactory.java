/*
 * Supplies a fresh LiveEvent for the save and submit outcome as a Result of Unit. Through
 * LazyKt.lazy in the view model, one stream is shared by saveRequests and submitRequests and
 * created on first access.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.annotation.NonNull;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.base.architecture.optional.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 요청저장 리소스
 */
final class SavedFactory extends Lambda<LiveEvent<Result<Unit>>> implements Function0<LiveEvent<Result<Unit>>> {

    public static final SavedFactory INSTANCE = new SavedFactory();

    SavedFactory() {
        super(0);
    }

    @NonNull
    @Override
    public LiveEvent<Result<Unit>> invoke() {
        return new LiveEvent<>();
    }
}
