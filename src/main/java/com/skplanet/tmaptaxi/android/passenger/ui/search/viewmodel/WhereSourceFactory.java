/*
 * Stateless singleton function that returns a new, empty LiveEvent of SearchType each time it is
 * invoked. NavigationViewModel wraps it in LazyKt.lazy, so its where source is created once, on
 * first access.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchType;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WhereSourceFactory extends Lambda implements Function0 {

  public static final WhereSourceFactory instance = new WhereSourceFactory();

  WhereSourceFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    return createSource();
  }

  public final LiveEvent<SearchType> createSource() {
    return new LiveEvent<>();
  }

}
