/*
 * Creates a new MutableLiveData for the current TMembership option on each invoke, with no initial
 * value, so readers see null until a value is posted or set.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$PayOptionScene$_popupCurrentTMembershipSelect$2
        extends FunctionReferenceImpl
        implements Function0
{
    /**
     * Sharing this stateless instance is harmless because every call builds a new holder.
     */
    public static final SceneCallOptionViewModel$PayOptionScene$_popupCurrentTMembershipSelect$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_popupCurrentTMembershipSelect$2();

    SceneCallOptionViewModel$PayOptionScene$_popupCurrentTMembershipSelect$2()
    {
        super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
    }

    /**
     * The untyped constructor call is narrowed to the TmembershipOptionDto element type by this
     * return type.
     */
    public final MutableLiveData<DiscountCallOptionsData.TmembershipOptionDto> createTMembershipOptionLiveData()
    {
        return new MutableLiveData();
    }

    @Override
    public Object invoke()
    {
        return createTMembershipOptionLiveData();
    }
}
