/*
 * Returns the fragment it was built with, serving as the owner producer so that
 * ViewModelStoreProvider resolves that fragment's own ViewModelStore.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider
  extends Lambda
  implements Function0
{
  final Fragment fragment;
  
  public OwnerProvider(Fragment paramFragment)
  {
    super(0);
    this.fragment = paramFragment;
  }
  
  public final Fragment invoke()
  {
    return this.fragment;
  }
}
