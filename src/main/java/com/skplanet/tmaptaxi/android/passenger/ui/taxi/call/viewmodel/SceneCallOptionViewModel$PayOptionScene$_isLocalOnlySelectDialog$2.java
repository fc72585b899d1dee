/*
 * Supplies a new, empty LiveEvent typed to carry a Pair of two no-argument callbacks returning
 * Unit; invoke forwards to newIsLocalOnlySelectDialog.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 지역 전용 선택 다이얼로그 Event
 * [SceneCallOptionViewModel.PayOptionScene] _isLocalOnlySelectDialog {
 *  return LiveEvent<Pair<(() -> Unit), (() -> Unit)>>()
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_isLocalOnlySelectDialog$2 extends FunctionReferenceImpl implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_isLocalOnlySelectDialog$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_isLocalOnlySelectDialog$2();

  @Override
  public Object invoke() {
      return this.newIsLocalOnlySelectDialog();
   }

  /**
   * Each payload is a Pair of Function0 values, so a sender passes two actions and the receiver
   * can run either by calling invoke on first or second.
   */
  public final LiveEvent<Pair<Function0<Unit>, Function0<Unit>>> newIsLocalOnlySelectDialog() {
    return new LiveEvent();
  }

  SceneCallOptionViewModel$PayOptionScene$_isLocalOnlySelectDialog$2() {
    super(0, LiveEvent.class, "<init>", "<init>()V", 0);
  }
}
