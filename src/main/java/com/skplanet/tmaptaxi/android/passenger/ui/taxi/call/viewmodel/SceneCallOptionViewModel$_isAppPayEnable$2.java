/*
 * Creates a new MutableLiveData of Boolean seeded from StatusRepository's app-payment flag each
 * time the shared instance is invoked.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SceneCallOptionViewModel$_isAppPayEnable$2 extends Lambda implements Function0 {
    public static final SceneCallOptionViewModel$_isAppPayEnable$2 INSTANCE = new SceneCallOptionViewModel$_isAppPayEnable$2();

    SceneCallOptionViewModel$_isAppPayEnable$2() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createIsAppPayEnable();
    }

    public final MutableLiveData<Boolean> createIsAppPayEnable() {
        // The flag is read once, when this runs, and the holder keeps that snapshot; it does not
        // follow later changes to the repository.
        return new MutableLiveData<>(Boolean.valueOf(StatusRepository.isAppPaymentEnabled()));
    }
}
