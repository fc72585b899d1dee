/*
 * Supplies, through a zero-argument Function0, a new empty MutableLiveData meant to carry a
 * CallLocationInfo; invoke hands off to newCallLocationLiveData, which builds the holder.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.CallLocationInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 호출 위치 정보
 * [SceneCallOptionViewModel.PayOptionScene] _callLocationInfo {
 *  return new MutableLiveData<CallLocationInfo>()
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_callLocationInfo$2 extends FunctionReferenceImpl implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_callLocationInfo$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_callLocationInfo$2();

  @Override
  public Object invoke() {
      return this.newCallLocationLiveData();
   }

  /**
   * Every call builds a separate holder with no value set, so getValue returns null until
   * something sets or posts one; a caller wanting one shared holder must keep the first result.
   */
  public final MutableLiveData<CallLocationInfo> newCallLocationLiveData() {
    return new MutableLiveData();
  }

  SceneCallOptionViewModel$PayOptionScene$_callLocationInfo$2() {
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
