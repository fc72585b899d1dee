/*
 * Acts as a shared, stateless zero-argument factory: each invoke returns a new MutableLiveData for
 * the registration flag, with no initial value.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 업무용 택시 등록 여부
 * [SceneCallOptionViewModel.PayOptionScene] _bizTaxiRegistered: an empty MutableLiveData<Boolean>.
 */
final class SceneCallOptionViewModel$PayOptionScene$_bizTaxiRegistered$2 extends FunctionReferenceImpl implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_bizTaxiRegistered$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_bizTaxiRegistered$2();

  @Override
  public Object invoke() {
    // getValue returns null until a flag is set, so unboxing it to boolean before then throws.
    return new MutableLiveData<Boolean>();
  }

  SceneCallOptionViewModel$PayOptionScene$_bizTaxiRegistered$2() {
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
