/*
 * Builds, on each invoke, a new MutableLiveData for an Integer value, with invoke delegating to
 * newCarTypeLiveData.
 */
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
final class SceneCallOptionViewModel$PayOptionScene$_carType$2 extends FunctionReferenceImpl implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_carType$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_carType$2();

  @Override
  public Object invoke() {
      return this.newCarTypeLiveData();
   }

  public final MutableLiveData<Integer> newCarTypeLiveData() {
    return new MutableLiveData();
  }

  SceneCallOptionViewModel$PayOptionScene$_carType$2() {
    // The arguments describe this function as an arity-0 reference to the no-argument
    // MutableLiveData constructor; invoke does not read them.
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
