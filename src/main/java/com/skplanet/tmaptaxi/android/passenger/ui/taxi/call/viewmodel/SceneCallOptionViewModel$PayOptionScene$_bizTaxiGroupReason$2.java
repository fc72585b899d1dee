/*
 * Supplies, through one shared stateless INSTANCE, a zero-argument function that builds a new
 * empty MutableLiveData holding a (reason, required) pair each time it is invoked.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 업무용 이용 사유 (사유, 필수 여부)
 * [SceneCallOptionViewModel.PayOptionScene] _bizTaxiGroupReason: an empty MutableLiveData<Pair<String, Boolean>>.
 */
final class SceneCallOptionViewModel$PayOptionScene$_bizTaxiGroupReason$2 extends FunctionReferenceImpl implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_bizTaxiGroupReason$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_bizTaxiGroupReason$2();

  @Override
  public Object invoke() {
    return new MutableLiveData<Pair<String, Boolean>>();
  }

  SceneCallOptionViewModel$PayOptionScene$_bizTaxiGroupReason$2() {
    // Describes the reference: arity 0 as Function0 requires, owner MutableLiveData, and its
    // no-argument constructor signature, matching what invoke builds.
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
