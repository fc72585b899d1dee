/*
 * Supplies a new, empty MutableLiveData for a FareOptionInfo; invoke forwards to
 * newFareInfoLiveData.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.FareOptionInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 요금 정보
 * [SceneCallOptionViewModel.PayOptionScene] _fareInfo {
 *   return MutableLiveData<FareOptionInfo>()
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_fareInfo$2 extends FunctionReferenceImpl implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_fareInfo$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_fareInfo$2();

  /**
   * Returns Object because Function0 is used here as a raw type; the value is always the
   * MutableLiveData built below.
   */
  @Override
  public Object invoke() {
      return this.newFareInfoLiveData();
   }

  public final MutableLiveData<FareOptionInfo> newFareInfoLiveData() {
    // No initial value is set, so observers first fire on the first set or post.
    return new MutableLiveData();
  }

  SceneCallOptionViewModel$PayOptionScene$_fareInfo$2() {
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
