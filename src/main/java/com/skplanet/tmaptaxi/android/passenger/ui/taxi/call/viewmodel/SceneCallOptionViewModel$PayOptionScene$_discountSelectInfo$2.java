/*
 * Supplies a new MutableLiveData already holding a freshly built DiscountOptionInfo; invoke
 * forwards to newDiscountSelectInfoLiveData.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.DiscountOptionInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 선택된 할인 정보
 * [SceneCallOptionViewModel.PayOptionScene] _discountSelectInfo {
 *   return MutableLiveData<DiscountOptionInfo>(DiscountOptionInfo())
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_discountSelectInfo$2 extends Lambda implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_discountSelectInfo$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_discountSelectInfo$2();

  @Override
  public Object invoke() {
      return this.newDiscountSelectInfoLiveData();
   }

  /**
   * Each call builds its own DiscountOptionInfo as well as its own holder, so two holders never
   * share one initial object.
   */
  public final MutableLiveData<DiscountOptionInfo> newDiscountSelectInfoLiveData() {
    // The holder is seeded with a non-null object, so getValue is non-null from the start, unlike
    // the empty card and fare holders.
    return new MutableLiveData(new DiscountOptionInfo(null, null, null, false, false, null, false, 127, null));
  }

  SceneCallOptionViewModel$PayOptionScene$_discountSelectInfo$2() {
    super(0);
  }
}
