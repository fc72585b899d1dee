/*
 * Supplies a new, empty LiveEvent whose payload type is Unit, so each event carries no data beyond
 * the fact that it was sent; invoke forwards to newPopupBizGroupSelectDone.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 법인 그룹 선택 완료
 * [SceneCallOptionViewModel.PayOptionScene] _popupBizGroupSelectDone {
 *  return LiveEvent<Unit>()
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_popupBizGroupSelectDone$2 extends FunctionReferenceImpl implements Function0 {
  /**
   * Stateless, so this one instance can back any number of calls, each yielding its own LiveEvent.
   */
  public static final SceneCallOptionViewModel$PayOptionScene$_popupBizGroupSelectDone$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_popupBizGroupSelectDone$2();

  @Override
  public Object invoke() {
      return this.newPopupBizGroupSelectDone();
   }

  public final LiveEvent<Unit> newPopupBizGroupSelectDone() {
    return new LiveEvent();
  }

  SceneCallOptionViewModel$PayOptionScene$_popupBizGroupSelectDone$2() {
    super(0, LiveEvent.class, "<init>", "<init>()V", 0);
  }
}
