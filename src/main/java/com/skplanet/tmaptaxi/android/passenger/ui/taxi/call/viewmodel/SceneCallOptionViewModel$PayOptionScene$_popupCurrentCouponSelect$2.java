/*
 * Supplies a fresh, empty MutableLiveData for the current coupon option each time invoke is
 * called. The shared INSTANCE holds no state, so each call yields an independent holder whose
 * value stays null until something sets it.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$PayOptionScene$_popupCurrentCouponSelect$2
        extends FunctionReferenceImpl
        implements Function0
{
    public static final
    SceneCallOptionViewModel$PayOptionScene$_popupCurrentCouponSelect$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_popupCurrentCouponSelect$2();

    SceneCallOptionViewModel$PayOptionScene$_popupCurrentCouponSelect$2()
    {
        // Arity 0, owner MutableLiveData, and the name and signature of its no-argument
        // constructor.
        super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
    }

    public final MutableLiveData<DiscountCallOptionsData.CouponOptionDto> createCouponOptionLiveData()
    {
        return new MutableLiveData();
    }

    @Override
    public Object invoke()
    {
        return createCouponOptionLiveData();
    }
}
