/*
 * Zero-argument function object, shared as the single INSTANCE, that builds a new SKPayCardMapper
 * each time it is invoked; CardSelectViewModel uses it to lazily create its card mapper.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.ui.menu.mapper.SKPayCardMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CardSelectViewModel$cardMapper$2 extends Lambda<SKPayCardMapper>
    implements Function0<SKPayCardMapper> {
  public static final CardSelectViewModel$cardMapper$2 INSTANCE = new CardSelectViewModel$cardMapper$2();

  CardSelectViewModel$cardMapper$2() {
    super(0);
  }

  @Override
  public final SKPayCardMapper invoke() {
    return new SKPayCardMapper();
  }
}
