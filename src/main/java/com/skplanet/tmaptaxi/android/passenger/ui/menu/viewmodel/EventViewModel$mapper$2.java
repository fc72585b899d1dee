package com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.ui.menu.mapper.EventMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument function object, shared as INSTANCE, that returns a new EventMapper;
 * EventViewModel uses it to create its mapper lazily on first use.
 */
final class EventViewModel$mapper$2 extends Lambda<EventMapper>
    implements Function0<EventMapper> {
  public static final EventViewModel$mapper$2 INSTANCE = new EventViewModel$mapper$2();

  EventViewModel$mapper$2() {
    super(0);
  }

  @Override
  public final EventMapper invoke() {
    return new EventMapper();
  }
}
