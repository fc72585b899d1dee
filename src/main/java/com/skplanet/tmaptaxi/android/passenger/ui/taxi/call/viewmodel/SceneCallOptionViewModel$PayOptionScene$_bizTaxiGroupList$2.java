/*
 * Gives a new, empty MutableLiveData<List<BizTaxiPolicy>> each time the shared INSTANCE is
 * invoked.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 업무용 그룹 목록
 * [SceneCallOptionViewModel.PayOptionScene] _bizTaxiGroupList: an empty MutableLiveData<List<BizTaxiPolicy>>.
 */
final class SceneCallOptionViewModel$PayOptionScene$_bizTaxiGroupList$2 extends FunctionReferenceImpl implements Function0 {
  /**
   * Keeps no state, so one instance serves every caller.
   */
  public static final SceneCallOptionViewModel$PayOptionScene$_bizTaxiGroupList$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_bizTaxiGroupList$2();

  @Override
  public Object invoke() {
    // A distinct LiveData on each call; it holds no group list until a value is posted, so
    // observers first see nothing.
    return new MutableLiveData<List<BizTaxiPolicy>>();
  }

  SceneCallOptionViewModel$PayOptionScene$_bizTaxiGroupList$2() {
    // Describes itself as a reference, taking zero arguments, to MutableLiveData's no-argument
    // constructor with the JVM descriptor "<init>()V".
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
