/*
 * Stateless singleton function that returns a new MutableLiveData of String with no value set.
 * NavigationViewModel passes it to LazyKt.lazy to build its typed-text source on first use.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TypedTextSourceFactory extends Lambda implements Function0 {

  public static final TypedTextSourceFactory instance = new TypedTextSourceFactory();

  TypedTextSourceFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    return createLiveData();
  }

  public final MutableLiveData<String> createLiveData() {
    return new MutableLiveData<>();
  }
}
