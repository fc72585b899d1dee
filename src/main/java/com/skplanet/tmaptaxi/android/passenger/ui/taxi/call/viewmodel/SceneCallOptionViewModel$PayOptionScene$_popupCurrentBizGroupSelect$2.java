/*
 * Supplies a new, empty MutableLiveData for a single BizTaxiPolicy; invoke forwards to
 * newPopupCurrentBizGroupLiveData.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 현재 선택된 법인 그룹
 * [SceneCallOptionViewModel.PayOptionScene] _popupCurrentBizGroupSelect {
 *  return new MutableLiveData<BizTaxiPolicy>()
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_popupCurrentBizGroupSelect$2 extends FunctionReferenceImpl implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_popupCurrentBizGroupSelect$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_popupCurrentBizGroupSelect$2();

  @Override
  public Object invoke() {
      return this.newPopupCurrentBizGroupLiveData();
   }

  /**
   * Unlike the List-carrying group popup event, this holder keeps one policy and retains it, so a
   * later observer still reads the last value set.
   */
  public final MutableLiveData<BizTaxiPolicy> newPopupCurrentBizGroupLiveData() {
    // Starts with no value, so getValue is null before the first policy is set.
    return new MutableLiveData();
  }

  SceneCallOptionViewModel$PayOptionScene$_popupCurrentBizGroupSelect$2() {
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
