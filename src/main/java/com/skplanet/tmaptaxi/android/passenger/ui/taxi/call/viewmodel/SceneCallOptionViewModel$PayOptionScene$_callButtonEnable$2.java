/*
 * Gives a single stateless function object that, on each invoke, builds a new MutableLiveData for
 * the call button's enabled flag, starting with no value.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 호출 버튼 사용 가능 여부
 * [SceneCallOptionViewModel.PayOptionScene] _callButtonEnable: an empty MutableLiveData<Boolean>.
 */
final class SceneCallOptionViewModel$PayOptionScene$_callButtonEnable$2 extends FunctionReferenceImpl implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_callButtonEnable$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_callButtonEnable$2();

  @Override
  public Object invoke() {
    // With no value yet, getValue returns null rather than false, so readers must handle null
    // separately from a disabled button.
    return new MutableLiveData<Boolean>();
  }

  SceneCallOptionViewModel$PayOptionScene$_callButtonEnable$2() {
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
