/*
 * Supplies a new, empty MutableLiveData for a CardDataInfo on every invoke, which delegates to
 * newCurrentBizCardInfoLiveData.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.CardDataInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 현재 선택된 법인 카드 정보
 * [SceneCallOptionViewModel.PayOptionScene] _currentBizCardInfo {
 *  return new MutableLiveData<CardDataInfo>()
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_currentBizCardInfo$2 extends FunctionReferenceImpl implements Function0 {
  /**
   * The class keeps no fields, so this single shared instance can be handed to every caller
   * without one call affecting another.
   */
  public static final SceneCallOptionViewModel$PayOptionScene$_currentBizCardInfo$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_currentBizCardInfo$2();

  @Override
  public Object invoke() {
      return this.newCurrentBizCardInfoLiveData();
   }

  public final MutableLiveData<CardDataInfo> newCurrentBizCardInfoLiveData() {
    // Starts with no value, so getValue is null until a card is set.
    return new MutableLiveData();
  }

  SceneCallOptionViewModel$PayOptionScene$_currentBizCardInfo$2() {
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
