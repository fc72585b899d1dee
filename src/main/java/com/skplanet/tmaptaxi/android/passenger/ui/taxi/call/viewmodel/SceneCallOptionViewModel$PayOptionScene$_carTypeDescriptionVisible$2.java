/*
 * Supplies a fresh Boolean MutableLiveData that starts at false; invoke forwards to
 * newCarTypeDescriptionVisibleLiveData.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 차종 설명 표시 여부
 * [SceneCallOptionViewModel.PayOptionScene] _carTypeDescriptionVisible {
 *   return MutableLiveData(false)
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_carTypeDescriptionVisible$2 extends Lambda implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_carTypeDescriptionVisible$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_carTypeDescriptionVisible$2();

  @Override
  public Object invoke() {
      return this.newCarTypeDescriptionVisibleLiveData();
   }

  public final MutableLiveData<Boolean> newCarTypeDescriptionVisibleLiveData() {
    // Seeding false means an observer gets a non-null value as soon as it attaches, so code
    // reading getValue sees false rather than null until a later update replaces it.
    return new MutableLiveData(false);
  }

  SceneCallOptionViewModel$PayOptionScene$_carTypeDescriptionVisible$2() {
    super(0);
  }
}
