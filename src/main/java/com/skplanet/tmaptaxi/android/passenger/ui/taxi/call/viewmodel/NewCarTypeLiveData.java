package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 차종
 * [SceneCallOptionViewModel.PayOptionScene] _carType {
 *  return new MutableLiveData<Int>()
 * }
 */
final class NewCarTypeLiveData extends FunctionReferenceImpl implements Function0 {
  public static final NewCarTypeLiveData instance = new NewCarTypeLiveData();

  @Override
  public Object invoke() {
      return this.newCarTypeLiveData();
   }

  public final MutableLiveData<Integer> newCarTypeLiveData() {
    // Starts empty, so getValue returns null rather than an Integer; unboxing it to int before a
    // car type is set throws.
    return new MutableLiveData();
  }

  NewCarTypeLiveData() {
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
