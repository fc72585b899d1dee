/*
 * Gives a fresh, empty MutableLiveData<AddCouponData> each time the shared INSTANCE is invoked.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.AddCouponData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 등록한 쿠폰
 * [SceneCallOptionViewModel.PayOptionScene] _addCouponInfo: an empty MutableLiveData<AddCouponData>.
 */
final class SceneCallOptionViewModel$PayOptionScene$_addCouponInfo$2 extends FunctionReferenceImpl implements Function0 {
  /**
   * Holds no state, so one instance serves every caller.
   */
  public static final SceneCallOptionViewModel$PayOptionScene$_addCouponInfo$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_addCouponInfo$2();

  @Override
  public Object invoke() {
    // Creates a new object on every call; nothing is cached, so each call yields a separate
    // LiveData with no value set.
    return new MutableLiveData<AddCouponData>();
  }

  SceneCallOptionViewModel$PayOptionScene$_addCouponInfo$2() {
    // Describes itself as a zero-argument reference to MutableLiveData's no-argument constructor,
    // whose JVM descriptor is "<init>()V".
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
