/*
 * Error handler for a departure lookup. It may pass the error on to common network error handling,
 * then always runs the supplied errorInvoker to reset the departure, and finally logs the error to
 * Firebase.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.extension.NetworkExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.transport.api.ServerException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SceneDepartureViewModel$requestDepartureLocation$2 extends Lambda
  implements Function1
{
  final Function0 errorInvoker;
  
  SceneDepartureViewModel$requestDepartureLocation$2(Function0 paramFunction0)
  {
    super(1);
    this.errorInvoker = paramFunction0;
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    handleError((Throwable)paramObject);
    return Unit.INSTANCE;
  }
  
  public final void handleError(Throwable paramThrowable)
  {
    // Only a ServerException can reach common error handling. Any other throwable skips it and
    // goes straight to the reset and the log.
    ServerException localServerException = paramThrowable instanceof ServerException ? (ServerException)paramThrowable : null;
    // Server error code 1519 is not passed on to the common error handling
    if (localServerException != null && localServerException.getErrorCode() != 1519) {
      NetworkExtensionKt.processCommonError(paramThrowable, false, 1, null);
    }
    // The reset runs for every error, including code 1519, so the departure is cleared and marked
    // invalid in all cases.
    this.errorInvoker.invoke();
    FirebasePassengerLogger.instance.logError("TAXI_CALL_VM_DEPART", "requestDepartureLocation : " + paramThrowable);
  }
}
