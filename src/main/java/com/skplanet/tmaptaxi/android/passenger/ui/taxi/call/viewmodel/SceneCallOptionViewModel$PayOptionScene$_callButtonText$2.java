/*
 * Exposes one shared function object whose invoke creates a fresh, empty MutableLiveData for the
 * call button's text.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 호출 버튼 문구
 * [SceneCallOptionViewModel.PayOptionScene] _callButtonText: an empty MutableLiveData<String>.
 */
final class SceneCallOptionViewModel$PayOptionScene$_callButtonText$2 extends FunctionReferenceImpl implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_callButtonText$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_callButtonText$2();

  @Override
  public Object invoke() {
    return new MutableLiveData<String>();
  }

  SceneCallOptionViewModel$PayOptionScene$_callButtonText$2() {
    // Arity 0 and the "<init>()V" signature point the reference at MutableLiveData's no-argument
    // constructor, the one invoke uses.
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
