/*
 * Supplies a new, empty MutableLiveData for a CardDataInfo; invoke forwards to
 * newCurrentCardInfoLiveData and returns it as Object.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.CardDataInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 현재 선택된 카드 정보
 * [SceneCallOptionViewModel.PayOptionScene] _currentCardInfo {
 *  return new MutableLiveData<CardDataInfo>()
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_currentCardInfo$2 extends FunctionReferenceImpl implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_currentCardInfo$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_currentCardInfo$2();

  @Override
  public Object invoke() {
      return this.newCurrentCardInfoLiveData();
   }

  /**
   * Each call returns a distinct holder with no initial value, so observers are not called and
   * getValue returns null until the first setValue or postValue.
   */
  public final MutableLiveData<CardDataInfo> newCurrentCardInfoLiveData() {
    return new MutableLiveData();
  }

  SceneCallOptionViewModel$PayOptionScene$_currentCardInfo$2() {
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
