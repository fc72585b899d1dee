/*
 * Logs an analytics event each time the employee number field gains focus; losing focus logs
 * nothing. A single shared stateless instance is used.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register;

import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;

final class EmployeeFocusListener
  implements View.OnFocusChangeListener
{
  public static final EmployeeFocusListener INSTANCE = new EmployeeFocusListener();
  
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean) {
      AnalyticsTool.trackEvent("/menu/myinfo/bizregister", "tap_employeeid");
    }
  }
}
