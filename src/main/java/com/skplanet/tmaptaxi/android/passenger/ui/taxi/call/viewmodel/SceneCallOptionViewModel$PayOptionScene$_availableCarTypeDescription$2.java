/*
 * Gives a new, empty MutableLiveData<String> each time the shared INSTANCE is invoked.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 차종 설명
 * [SceneCallOptionViewModel.PayOptionScene] _availableCarTypeDescription: an empty MutableLiveData<String>.
 */
final class SceneCallOptionViewModel$PayOptionScene$_availableCarTypeDescription$2 extends FunctionReferenceImpl implements Function0 {
  /**
   * Carries no state, so callers share this one instance.
   */
  public static final SceneCallOptionViewModel$PayOptionScene$_availableCarTypeDescription$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_availableCarTypeDescription$2();

  @Override
  public Object invoke() {
    // Nothing is cached; every call returns a distinct LiveData that holds no description until
    // one is posted.
    return new MutableLiveData<String>();
  }

  SceneCallOptionViewModel$PayOptionScene$_availableCarTypeDescription$2() {
    // Presents itself as a zero-argument reference to MutableLiveData's no-argument constructor,
    // descriptor "<init>()V".
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
