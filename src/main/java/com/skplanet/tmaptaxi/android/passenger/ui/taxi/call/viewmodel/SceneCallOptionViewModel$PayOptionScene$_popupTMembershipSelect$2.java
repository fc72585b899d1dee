/*
 * Creates a new LiveEvent whose payload is a list of TmembershipOptionDto each time invoke runs.
 * Nothing is cached, so two calls give two unrelated event objects while the INSTANCE itself is
 * shared.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.List;

final class SceneCallOptionViewModel$PayOptionScene$_popupTMembershipSelect$2
        extends FunctionReferenceImpl
        implements Function0
{
    public static final SceneCallOptionViewModel$PayOptionScene$_popupTMembershipSelect$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_popupTMembershipSelect$2();

    SceneCallOptionViewModel$PayOptionScene$_popupTMembershipSelect$2()
    {
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }

    /**
     * The generic type is fixed here, because the constructor call itself is raw.
     */
    public final LiveEvent<List<DiscountCallOptionsData.TmembershipOptionDto>> createTMembershipSelectEvent()
    {
        return new LiveEvent();
    }

    @Override
    public Object invoke()
    {
        return createTMembershipSelectEvent();
    }
}
