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
final class NewPopupBizGroupSelectDone extends FunctionReferenceImpl implements Function0 {
  public static final NewPopupBizGroupSelectDone instance = new NewPopupBizGroupSelectDone();

  @Override
  public Object invoke() {
      return this.newPopupBizGroupSelectDone();
   }

  /**
   * Unit payload: the event carries no data, only the signal that group selection finished.
   */
  public final LiveEvent<Unit> newPopupBizGroupSelectDone() {
    return new LiveEvent();
  }

  NewPopupBizGroupSelectDone() {
    super(0, LiveEvent.class, "<init>", "<init>()V", 0);
  }
}
