/*
 * Supplies a new, empty LiveEvent typed to carry a List of BizTaxiPolicy; invoke forwards to
 * newPopupBizGroupSelect.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.List;

/**
 * 법인 그룹 선택 팝업
 * [SceneCallOptionViewModel.PayOptionScene] _popupBizGroupSelect {
 *  return LiveEvent<List<BizTaxiPolicy>>()
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_popupBizGroupSelect$2 extends FunctionReferenceImpl implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_popupBizGroupSelect$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_popupBizGroupSelect$2();

  @Override
  public Object invoke() {
      return this.newPopupBizGroupSelect();
   }

  /**
   * The payload type is a whole List, so a sender passes all policies at once in one event rather
   * than one event per policy.
   */
  public final LiveEvent<List<BizTaxiPolicy>> newPopupBizGroupSelect() {
    return new LiveEvent();
  }

  SceneCallOptionViewModel$PayOptionScene$_popupBizGroupSelect$2() {
    // Arity 0 plus the LiveEvent no-argument constructor signature identify what this function
    // reference points to.
    super(0, LiveEvent.class, "<init>", "<init>()V", 0);
  }
}
