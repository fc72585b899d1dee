/*
 * Provides one shared instance of a zero-argument function whose every invoke returns a separate
 * empty MutableLiveData for the chosen BizTaxiPolicy, so holders never share a selection.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 선택한 업무용 그룹
 * [SceneCallOptionViewModel.PayOptionScene] _bizTaxiSelectGroup: an empty MutableLiveData<BizTaxiPolicy>.
 */
final class SceneCallOptionViewModel$PayOptionScene$_bizTaxiSelectGroup$2 extends FunctionReferenceImpl implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_bizTaxiSelectGroup$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_bizTaxiSelectGroup$2();

  @Override
  public Object invoke() {
    // Empty at creation: observers get no callback and getValue returns null until a policy is
    // set.
    return new MutableLiveData<BizTaxiPolicy>();
  }

  SceneCallOptionViewModel$PayOptionScene$_bizTaxiSelectGroup$2() {
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
