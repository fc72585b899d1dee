/*
 * Supplies a new, empty LiveEvent typed to carry a List of
 * DiscountCallOptionsData.CouponOptionDto; invoke forwards to newPopupCouponSelect.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.List;

/**
 * 쿠폰 선택 팝업
 * [SceneCallOptionViewModel.PayOptionScene] _popupCouponSelect {
 *  return LiveEvent<List<CouponOptionDto>>()
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_popupCouponSelect$2 extends FunctionReferenceImpl implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_popupCouponSelect$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_popupCouponSelect$2();

  /**
   * Returns Object to fit the raw Function0 signature; the result is always the LiveEvent from
   * newPopupCouponSelect.
   */
  @Override
  public Object invoke() {
      return this.newPopupCouponSelect();
   }

  /**
   * The element type is the nested CouponOptionDto of DiscountCallOptionsData, so a sender passes
   * the full coupon option list in one event.
   */
  public final LiveEvent<List<DiscountCallOptionsData.CouponOptionDto>> newPopupCouponSelect() {
    return new LiveEvent();
  }

  SceneCallOptionViewModel$PayOptionScene$_popupCouponSelect$2() {
    super(0, LiveEvent.class, "<init>", "<init>()V", 0);
  }
}
