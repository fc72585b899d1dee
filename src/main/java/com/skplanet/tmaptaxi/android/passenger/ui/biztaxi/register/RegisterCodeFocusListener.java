/*
 * Logs an analytics event each time the register code field gains focus; losing focus logs
 * nothing. A single shared stateless instance is used.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register;

import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;

final class RegisterCodeFocusListener
  implements View.OnFocusChangeListener
{
  public static final RegisterCodeFocusListener INSTANCE = new RegisterCodeFocusListener();
  
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean) {
      AnalyticsTool.trackEvent("/menu/myinfo/bizregister", "tap_registercode");
    }
  }
}
