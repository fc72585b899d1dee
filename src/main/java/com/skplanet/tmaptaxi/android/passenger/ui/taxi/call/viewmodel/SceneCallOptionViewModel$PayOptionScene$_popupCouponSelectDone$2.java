/*
 * Supplies a new, empty LiveEvent with a Unit payload; invoke forwards to
 * newPopupCouponSelectDone.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 쿠폰 선택 완료
 * [SceneCallOptionViewModel.PayOptionScene] _popupCouponSelectDone {
 *  return LiveEvent<Unit>()
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_popupCouponSelectDone$2 extends FunctionReferenceImpl implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_popupCouponSelectDone$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_popupCouponSelectDone$2();

  @Override
  public Object invoke() {
      return this.newPopupCouponSelectDone();
   }

  public final LiveEvent<Unit> newPopupCouponSelectDone() {
    // With a Unit payload the event signals only that something happened, carrying no data.
    return new LiveEvent();
  }

  SceneCallOptionViewModel$PayOptionScene$_popupCouponSelectDone$2() {
    // Arity 0 and the LiveEvent constructor signature mark this as a reference to that no-argument
    // constructor.
    super(0, LiveEvent.class, "<init>", "<init>()V", 0);
  }
}
