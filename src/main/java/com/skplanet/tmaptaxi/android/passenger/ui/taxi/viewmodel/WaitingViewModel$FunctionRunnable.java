/*
 * Adapts a Kotlin no-argument function to Runnable so that it can be posted to a RunnableQueue;
 * run invokes the function and discards its result.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import kotlin.jvm.functions.Function0;

public final class WaitingViewModel$FunctionRunnable implements Runnable {
   private final Function0 function;

   @Override
   public final void run() {
      this.function.invoke();
   }

   public WaitingViewModel$FunctionRunnable(Function0 function) {
      this.function = function;
   }
}
