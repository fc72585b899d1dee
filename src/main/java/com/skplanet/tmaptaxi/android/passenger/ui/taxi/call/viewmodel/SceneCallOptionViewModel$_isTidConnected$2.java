/*
 * Creates a new MutableLiveData of Boolean with no initial value on each zero-argument invoke of
 * the shared instance.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneCallOptionViewModel$_isTidConnected$2 extends FunctionReferenceImpl implements Function0 {
    public static final SceneCallOptionViewModel$_isTidConnected$2 INSTANCE = new SceneCallOptionViewModel$_isTidConnected$2();

    @Override
    public Object invoke() {
        return createIsTidConnected();
    }

    public final MutableLiveData<Boolean> createIsTidConnected() {
        // The no-argument constructor leaves the holder unset, so getValue returns null until a
        // Boolean is posted or set.
        return new MutableLiveData();
    }

    SceneCallOptionViewModel$_isTidConnected$2() {
        super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
    }
}
