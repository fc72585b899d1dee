/*
 * Supplies a fresh LiveEvent for the driver rating wrapped in Result. The view model passes
 * INSTANCE to LazyKt.lazy, so one rating stream is created per view model, on first access, and
 * loadDriverRating writes to it.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.annotation.NonNull;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.base.architecture.optional.Result;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 평점 리소스
 */
final class ScoreFactory extends Lambda<LiveEvent<Result<Integer>>> implements Function0<LiveEvent<Result<Integer>>> {

    public static final ScoreFactory INSTANCE = new ScoreFactory();

    ScoreFactory() {
        super(0);
    }

    @NonNull
    @Override
    public LiveEvent<Result<Integer>> invoke() {
        return new LiveEvent<>();
    }
}
