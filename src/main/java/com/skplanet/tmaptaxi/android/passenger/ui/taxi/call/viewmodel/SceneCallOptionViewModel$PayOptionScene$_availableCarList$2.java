/*
 * Gives a new, empty MutableLiveData<List<Integer>> each time the shared INSTANCE is invoked.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 호출 가능한 차종 코드
 * [SceneCallOptionViewModel.PayOptionScene] _availableCarList: an empty MutableLiveData<List<Integer>>.
 */
final class SceneCallOptionViewModel$PayOptionScene$_availableCarList$2 extends FunctionReferenceImpl implements Function0 {
  /**
   * Holds no state, so this single instance is the one every caller uses.
   */
  public static final SceneCallOptionViewModel$PayOptionScene$_availableCarList$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_availableCarList$2();

  @Override
  public Object invoke() {
    // Each call builds a separate LiveData that holds no list until someone posts one.
    return new MutableLiveData<List<Integer>>();
  }

  SceneCallOptionViewModel$PayOptionScene$_availableCarList$2() {
    // Registers as a reference to MutableLiveData's no-argument constructor ("<init>()V") that
    // takes no arguments.
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
