/*
 * Supplies a new Boolean MutableLiveData starting at false; invoke forwards to
 * newHasAvailableBizTaxiGroupLiveData.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 선택 가능한 법인 택시 그룹 여부
 * [SceneCallOptionViewModel.PayOptionScene] _hasAvailableBizTaxiGroup {
 *   return MutableLiveData(false)
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_hasAvailableBizTaxiGroup$2 extends Lambda implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_hasAvailableBizTaxiGroup$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_hasAvailableBizTaxiGroup$2();

  @Override
  public Object invoke() {
      return this.newHasAvailableBizTaxiGroupLiveData();
   }

  public final MutableLiveData<Boolean> newHasAvailableBizTaxiGroupLiveData() {
    // With false as the seed, observers see false on attach until a later set or post replaces it.
    return new MutableLiveData(false);
  }

  SceneCallOptionViewModel$PayOptionScene$_hasAvailableBizTaxiGroup$2() {
    // Passing 0 to Lambda records that this function takes no arguments, matching Function0.
    super(0);
  }
}
