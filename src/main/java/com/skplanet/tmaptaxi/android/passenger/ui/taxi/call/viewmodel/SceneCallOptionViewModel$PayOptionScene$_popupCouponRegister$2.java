/*
 * Supplies a new, empty LiveEvent with a Unit payload; invoke forwards to newPopupCouponRegister.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 쿠폰 등록 팝업
 * [SceneCallOptionViewModel.PayOptionScene] _popupCouponRegister {
 *  return LiveEvent<Unit>()
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_popupCouponRegister$2 extends FunctionReferenceImpl implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_popupCouponRegister$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_popupCouponRegister$2();

  @Override
  public Object invoke() {
      return this.newPopupCouponRegister();
   }

  /**
   * Unit carries no data, so a sender passes Unit.INSTANCE and a receiver only learns that the
   * event fired.
   */
  public final LiveEvent<Unit> newPopupCouponRegister() {
    return new LiveEvent();
  }

  SceneCallOptionViewModel$PayOptionScene$_popupCouponRegister$2() {
    // Identifies this as an arity-0 reference to the LiveEvent no-argument constructor.
    super(0, LiveEvent.class, "<init>", "<init>()V", 0);
  }
}
