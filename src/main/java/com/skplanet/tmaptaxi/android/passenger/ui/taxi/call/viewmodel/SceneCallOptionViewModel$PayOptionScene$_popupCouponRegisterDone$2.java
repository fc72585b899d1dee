/*
 * Supplies a new, empty LiveEvent with a Unit payload; invoke forwards to
 * newPopupCouponRegisterDone.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 쿠폰 등록 완료
 * [SceneCallOptionViewModel.PayOptionScene] _popupCouponRegisterDone {
 *  return LiveEvent<Unit>()
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_popupCouponRegisterDone$2 extends FunctionReferenceImpl implements Function0 {
  /**
   * One shared instance; it has no fields.
   */
  public static final SceneCallOptionViewModel$PayOptionScene$_popupCouponRegisterDone$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_popupCouponRegisterDone$2();

  @Override
  public Object invoke() {
      return this.newPopupCouponRegisterDone();
   }

  /**
   * Each call builds a separate event object, so a sender and its receiver must use the same kept
   * instance for the signal to reach the receiver.
   */
  public final LiveEvent<Unit> newPopupCouponRegisterDone() {
    return new LiveEvent();
  }

  SceneCallOptionViewModel$PayOptionScene$_popupCouponRegisterDone$2() {
    super(0, LiveEvent.class, "<init>", "<init>()V", 0);
  }
}
