/*
 * Builds a new LiveEvent that carries a list of SyrupCardData whenever invoke runs. The class is a
 * zero-argument function whose INSTANCE is shared, while each call returns a separate event
 * object.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.List;

final class SceneCallOptionViewModel$PayOptionScene$_popupPayOptionSelect$2
        extends FunctionReferenceImpl
        implements Function0
{
    public static final SceneCallOptionViewModel$PayOptionScene$_popupPayOptionSelect$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_popupPayOptionSelect$2();

    SceneCallOptionViewModel$PayOptionScene$_popupPayOptionSelect$2()
    {
        super(0, LiveEvent.class, "<init>", "<init>()V", 0);
    }

    public final LiveEvent<List<SyrupCardData>> createPayOptionSelectEvent()
    {
        return new LiveEvent();
    }

    @Override
    public Object invoke()
    {
        // Returns Object because Function0 is used raw, so callers cast the result back to the
        // typed event.
        return createPayOptionSelectEvent();
    }
}
