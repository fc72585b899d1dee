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
final class NewCurrentPayUseTypeLiveData extends Lambda implements Function0 {
  public static final NewCurrentPayUseTypeLiveData instance = new NewCurrentPayUseTypeLiveData();

  @Override
  public Object invoke() {
      return this.newCurrentPayUseTypeLiveData();
   }

  public final MutableLiveData<PayUseType> newCurrentPayUseTypeLiveData() {
    // Starts at NOT_SELECT rather than null, so observers see a definite type at once and callers
    // can compare against NOT_SELECT.
    return new MutableLiveData(PayUseType.NOT_SELECT);
  }

  NewCurrentPayUseTypeLiveData() {
    super(0);
  }
}
