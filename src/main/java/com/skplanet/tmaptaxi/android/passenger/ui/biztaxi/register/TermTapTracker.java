/*
 * Shared observer that logs one term tap event for each value on the term-checked stream. The Unit
 * payload carries no data and is only null-checked, so every emission counts as a tap.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TermTapTracker
  extends Lambda
  implements Function1
{
  public static final TermTapTracker INSTANCE = new TermTapTracker();
  
  TermTapTracker()
  {
    super(1);
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    trackTermTap((Unit)paramObject);
    return Unit.INSTANCE;
  }
  
  public final void trackTermTap(Unit paramUnit)
  {
    Intrinsics.checkParameterIsNotNull(paramUnit, "it");
    AnalyticsTool.trackEvent("/menu/myinfo/bizregister", "tap_term");
  }
}
