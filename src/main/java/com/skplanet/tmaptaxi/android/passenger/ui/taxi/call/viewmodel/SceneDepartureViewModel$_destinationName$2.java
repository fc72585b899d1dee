/*
 * Supplies a fresh, empty MutableLiveData<String>. SceneDepartureViewModel hands the shared
 * INSTANCE to LazyKt.lazy, so the destination-name holder exists only after it is first read.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneDepartureViewModel$_destinationName$2 extends FunctionReferenceImpl
  implements Function0
{
  public static final SceneDepartureViewModel$_destinationName$2 INSTANCE = new SceneDepartureViewModel$_destinationName$2();
  
  SceneDepartureViewModel$_destinationName$2()
  {
    // The arguments point to the no-argument constructor of MutableLiveData.
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
  
  @Override
  public Object invoke()
  {
    return createLiveData();
  }
  
  public final MutableLiveData<String> createLiveData()
  {
    return new MutableLiveData<>();
  }
}
