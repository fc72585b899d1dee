/*
 * Shared observer that opens the terms detail screen for a term id and logs the tap. The emitted
 * value arrives as a Number, is narrowed to long and passed on as its decimal string, so 42
 * becomes "42".
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TermDetailOpener
  extends Lambda
  implements Function1
{
  public static final TermDetailOpener INSTANCE = new TermDetailOpener();
  
  TermDetailOpener()
  {
    super(1);
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    openTermDetail(((Number)paramObject).longValue());
    return Unit.INSTANCE;
  }
  
  public final void openTermDetail(long paramLong)
  {
    Navigator.getInstance().goToTermsAgreeDetail(String.valueOf(paramLong));
    AnalyticsTool.trackEvent("/menu/myinfo/bizregister", "tap_term_detail");
  }
}
