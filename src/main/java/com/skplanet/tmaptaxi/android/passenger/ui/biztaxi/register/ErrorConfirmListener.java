/*
 * Dialog button handler that logs a confirm tap under an error path built from the stored
 * ServerException's error code. It does nothing else with the dialog.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register;

import android.content.DialogInterface;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.transport.api.ServerException;

final class ErrorConfirmListener
  implements DialogInterface.OnClickListener
{
  final ServerException error;
  
  ErrorConfirmListener(ServerException paramServerException)
  {
    this.error = paramServerException;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    AnalyticsTool.trackEvent("/popup/bizregister/error_" + this.error.getErrorCode(), "tap_confirm");
  }
}
