/*
 * Supplies the lazy mapper for BizPinCheckViewModel: the shared INSTANCE is a zero-argument
 * function whose invoke builds a new BizPinValidationMapper on each call, and the Lazy that calls
 * it keeps the first result.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.mapper.BizPinValidationMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BizPinCheckViewModel$mapper$2 extends Lambda implements Function0 {
   public static final BizPinCheckViewModel$mapper$2 INSTANCE = new BizPinCheckViewModel$mapper$2();

   BizPinCheckViewModel$mapper$2() {
      super(0);
   }

   @Override
   public Object invoke() {
      return this.createMapper();
   }

   public final BizPinValidationMapper createMapper() {
      return new BizPinValidationMapper();
   }
}
