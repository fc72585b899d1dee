/*
 * Supplies a new MutableLiveData of PayUseType that already holds PayUseType.NOT_SELECT; invoke
 * delegates to newCurrentPayUseTypeLiveData.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 현재 결제 사용 타입
 * [SceneCallOptionViewModel.PayOptionScene] _currentPayUseType {
 *  return MutableLiveData(PayUseType.NOT_SELECT)
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_currentPayUseType$2 extends Lambda implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_currentPayUseType$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_currentPayUseType$2();

  @Override
  public Object invoke() {
      return this.newCurrentPayUseTypeLiveData();
   }

  public final MutableLiveData<PayUseType> newCurrentPayUseTypeLiveData() {
    // Starting from NOT_SELECT instead of no value gives observers a defined state on attach, so
    // code reading it sees NOT_SELECT, not null, before any other value is stored.
    return new MutableLiveData(PayUseType.NOT_SELECT);
  }

  SceneCallOptionViewModel$PayOptionScene$_currentPayUseType$2() {
    super(0);
  }
}
