/*
 * Supplies a new, empty MutableLiveData of Integer on each invoke; the view model's lazy delegate
 * calls it once, so each view model gets its own banner source.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WaitingViewModel$BannerSupplier extends Lambda implements Function0 {
    public static final WaitingViewModel$BannerSupplier INSTANCE;

    static {
        INSTANCE = new WaitingViewModel$BannerSupplier();
    }

    WaitingViewModel$BannerSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final MutableLiveData<Integer> create() {
        // No initial value is set, so the banner reads null until slideBanner first stores a
        // message id.
        return (new MutableLiveData<>());
    }
}
