/*
 * Supplies a fresh, empty MutableLiveData<Boolean>. Through LazyKt.lazy in
 * SceneDepartureViewModel, it creates the departure-validity holder once, on first access.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SceneDepartureViewModel$_departureValid$2 extends FunctionReferenceImpl
  implements Function0
{
  public static final SceneDepartureViewModel$_departureValid$2 INSTANCE = new SceneDepartureViewModel$_departureValid$2();
  
  SceneDepartureViewModel$_departureValid$2()
  {
    // The arguments describe MutableLiveData's no-argument constructor as the referenced function.
    super(0, MutableLiveData.class, "<init>", "<init>()V", 0);
  }
  
  @Override
  public Object invoke()
  {
    return createLiveData();
  }
  
  public final MutableLiveData<Boolean> createLiveData()
  {
    return new MutableLiveData<>();
  }
}
