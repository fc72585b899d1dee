/*
 * A third error callback of the same kind. It turns the Throwable passed to invoke into a log
 * entry with its message under TAXI_CALL_VM_OPTION, then returns Unit.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tts.commonlib.log.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SceneCallOptionViewModel$startCallTaxi$3 extends Lambda
  implements Function1
{
  /**
   * The class holds no state, so the single instance can be reused freely.
   */
  public static final SceneCallOptionViewModel$startCallTaxi$3 INSTANCE = new SceneCallOptionViewModel$startCallTaxi$3();
  
  SceneCallOptionViewModel$startCallTaxi$3()
  {
    super(1);
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    logError((Throwable)paramObject);
    return Unit.INSTANCE;
  }
  
  public final void logError(Throwable paramThrowable)
  {
    Logger.error("TAXI_CALL_VM_OPTION", paramThrowable.getMessage());
  }
}
