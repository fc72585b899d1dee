/*
 * Supplies a new LiveEvent<Unit>. SceneDepartureViewModel creates its route-option toggle signal
 * lazily from this shared INSTANCE, and triggerToggleRequestRouteOption fires that signal.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneDepartureViewModel$_toggleRequestRouteOption$2 extends FunctionReferenceImpl
  implements Function0
{
  public static final SceneDepartureViewModel$_toggleRequestRouteOption$2 INSTANCE = new SceneDepartureViewModel$_toggleRequestRouteOption$2();
  
  SceneDepartureViewModel$_toggleRequestRouteOption$2()
  {
    // The arguments point to LiveEvent's no-argument constructor.
    super(0, LiveEvent.class, "<init>", "<init>()V", 0);
  }
  
  @Override
  public Object invoke()
  {
    return createEvent();
  }
  
  public final LiveEvent<Unit> createEvent()
  {
    return new LiveEvent<>();
  }
}
