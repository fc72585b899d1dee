/*
 * Supplies a new, empty MutableLiveData for a Pair of SyrupCardData and Boolean; invoke forwards
 * to newPopupCurrentCardLiveData.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 현재 카드 선택 팝업 데이터
 * [SceneCallOptionViewModel.PayOptionScene] _popupCurrentCardSelect {
 *  return new MutableLiveData<Pair<SyrupCardData, Boolean>>()
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_popupCurrentCardSelect$2 extends FunctionReferenceImpl implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_popupCurrentCardSelect$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_popupCurrentCardSelect$2();

  @Override
  public Object invoke() {
      return this.newPopupCurrentCardLiveData();
   }

  /**
   * The whole Pair is replaced on each update, so the card and its Boolean change together in a
   * single notification to observers.
   */
  public final MutableLiveData<Pair<SyrupCardData, Boolean>> newPopupCurrentCardLiveData() {
    // No Pair exists at creation, so getValue returns null rather than a Pair with empty parts
    // until one is set.
    return new MutableLiveData();
  }

  SceneCallOptionViewModel$PayOptionScene$_popupCurrentCardSelect$2() {
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
