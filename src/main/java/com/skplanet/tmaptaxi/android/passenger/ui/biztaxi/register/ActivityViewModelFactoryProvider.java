/*
 * Supplies the default ViewModel factory of the activity hosting the given fragment as a
 * no-argument function for lazy ViewModel creation. The activity is looked up on each call, not at
 * construction, so the fragment can be built before it is attached.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider
  extends Lambda
  implements Function0
{
  final Fragment fragment;
  
  public ActivityViewModelFactoryProvider(Fragment paramFragment)
  {
    super(0);
    this.fragment = paramFragment;
  }
  
  public final ViewModelProvider.Factory invoke()
  {
    // requireActivity throws IllegalStateException if the fragment is not attached when this runs.
    Object localObject = this.fragment.requireActivity();
    Intrinsics.checkExpressionValueIsNotNull(localObject, "requireActivity()");
    localObject = ((FragmentActivity)localObject).getDefaultViewModelProviderFactory();
    Intrinsics.checkExpressionValueIsNotNull(localObject, "requireActivity().defaultViewModelProviderFactory");
    return (ViewModelProvider.Factory)localObject;
  }
}
