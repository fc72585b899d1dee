/*
 * Supplies a new Boolean MutableLiveData seeded with false; invoke forwards to
 * newIsLocalOnlySelectLiveData.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 지역 전용 선택 여부
 * [SceneCallOptionViewModel.PayOptionScene] _isLocalOnlySelect {
 *   return MutableLiveData(false)
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_isLocalOnlySelect$2 extends Lambda implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_isLocalOnlySelect$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_isLocalOnlySelect$2();

  @Override
  public Object invoke() {
      return this.newIsLocalOnlySelectLiveData();
   }

  public final MutableLiveData<Boolean> newIsLocalOnlySelectLiveData() {
    // Each call makes a separate holder, so only the caller that keeps the result sees values
    // later set on it; it reads false until then.
    return new MutableLiveData(false);
  }

  SceneCallOptionViewModel$PayOptionScene$_isLocalOnlySelect$2() {
    super(0);
  }
}
