/*
 * Stateless singleton function that returns a new, empty LiveEvent of Pair<Integer, Object> on
 * every invoke. NavigationViewModel uses it through LazyKt.lazy to build its selection source on
 * first use.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SelectSourceFactory extends Lambda implements Function0 {

  public static final SelectSourceFactory instance = new SelectSourceFactory();

  SelectSourceFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    return createSource();
  }

  public final LiveEvent<Pair<Integer, Object>> createSource() {
    return new LiveEvent<>();
  }
}
