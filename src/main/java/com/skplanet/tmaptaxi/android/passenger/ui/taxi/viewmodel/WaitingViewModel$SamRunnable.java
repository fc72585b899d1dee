/*
 * Same adapter as FunctionRunnable, used by scheduleRoute and slideBanner: run calls the wrapped
 * function and ignores what it returns.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import kotlin.jvm.functions.Function0;

final class WaitingViewModel$SamRunnable implements Runnable {
   private final Function0 function;

   @Override
   public final void run() {
      this.function.invoke();
   }

   WaitingViewModel$SamRunnable(Function0 function) {
      this.function = function;
   }
}
