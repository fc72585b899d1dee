/*
 * Resolves a ViewModelStore from whatever owner the wrapped producer returns, calling the producer
 * again on every invoke. That owner must implement ViewModelStoreOwner, or the cast throws
 * ClassCastException; with OwnerProvider it is the fragment's own store.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider
  extends Lambda
  implements Function0
{
  final Function0 ownerProducer;
  
  public ViewModelStoreProvider(Function0 paramFunction0)
  {
    super(0);
    this.ownerProducer = paramFunction0;
  }
  
  public final ViewModelStore invoke()
  {
    ViewModelStore localViewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
    Intrinsics.checkExpressionValueIsNotNull(localViewModelStore, "ownerProducer().viewModelStore");
    return localViewModelStore;
  }
}
