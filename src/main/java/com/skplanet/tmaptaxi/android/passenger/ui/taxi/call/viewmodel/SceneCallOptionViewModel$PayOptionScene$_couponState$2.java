/*
 * Supplies a new MutableLiveData holding a Pair of two Booleans, both starting at false; invoke
 * forwards to newCouponStateLiveData.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 쿠폰 상태
 * [SceneCallOptionViewModel.PayOptionScene] _couponState {
 *   return MutableLiveData(false to false)
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_couponState$2 extends Lambda implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_couponState$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_couponState$2();

  @Override
  public Object invoke() {
      return this.newCouponStateLiveData();
   }

  public final MutableLiveData<Pair<Boolean, Boolean>> newCouponStateLiveData() {
    // TuplesKt.to builds Pair(false, false), so both flags can be read through first and second
    // without a null check from the start.
    return new MutableLiveData(TuplesKt.to(false, false));
  }

  SceneCallOptionViewModel$PayOptionScene$_couponState$2() {
    super(0);
  }
}
