/*
 * Supplies a new, empty LiveEvent typed to carry a PayUseType; invoke forwards to
 * newPayUseTypeForceSelect.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 결제 사용 타입 강제 선택 이벤트
 * [SceneCallOptionViewModel.PayOptionScene] _payUseTypeForceSelect {
 *  return new LiveEvent<PayUseType>()
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_payUseTypeForceSelect$2 extends FunctionReferenceImpl implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_payUseTypeForceSelect$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_payUseTypeForceSelect$2();

  @Override
  public Object invoke() {
      return this.newPayUseTypeForceSelect();
   }

  public final LiveEvent<PayUseType> newPayUseTypeForceSelect() {
    // A new event object per call; nothing is stored in it at creation.
    return new LiveEvent();
  }

  SceneCallOptionViewModel$PayOptionScene$_payUseTypeForceSelect$2() {
    // Describes this function as an arity-0 reference to the no-argument LiveEvent constructor;
    // invoke ignores this metadata and calls newPayUseTypeForceSelect directly.
    super(0, LiveEvent.class, "<init>", "<init>()V", 0);
  }
}
