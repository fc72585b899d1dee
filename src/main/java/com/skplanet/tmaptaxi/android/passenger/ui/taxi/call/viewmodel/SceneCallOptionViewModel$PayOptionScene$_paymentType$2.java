/*
 * Supplies a new, empty MutableLiveData for a PaymentParameter.PaymentType; invoke forwards to
 * newPaymentTypeLiveData.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 결제수단
 * [SceneCallOptionViewModel.PayOptionScene] _paymentType {
 *  return new MutableLiveData<PaymentType>()
 * }
 */
final class SceneCallOptionViewModel$PayOptionScene$_paymentType$2 extends FunctionReferenceImpl implements Function0 {
  public static final SceneCallOptionViewModel$PayOptionScene$_paymentType$2 INSTANCE = new SceneCallOptionViewModel$PayOptionScene$_paymentType$2();

  @Override
  public Object invoke() {
      return this.newPaymentTypeLiveData();
   }

  public final MutableLiveData<PaymentParameter.PaymentType> newPaymentTypeLiveData() {
    // The type argument is left off the constructor, so the raw holder is accepted as
    // MutableLiveData of PaymentType through an unchecked conversion; it holds no value until one
    // is set.
    return new MutableLiveData();
  }

  SceneCallOptionViewModel$PayOptionScene$_paymentType$2() {
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
}
