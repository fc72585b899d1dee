/*
 * Supplies the ViewModelStore of the activity hosting the given fragment as a no-argument
 * function. The activity is resolved on every call, so construction needs no attached activity.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewStoreProvider
  extends Lambda
  implements Function0
{
  final Fragment fragment;
  
  public ActivityViewStoreProvider(Fragment paramFragment)
  {
    super(0);
    this.fragment = paramFragment;
  }
  
  public final ViewModelStore invoke()
  {
    // Throws IllegalStateException when called while the fragment is detached.
    Object localObject = this.fragment.requireActivity();
    Intrinsics.checkExpressionValueIsNotNull(localObject, "requireActivity()");
    localObject = ((FragmentActivity)localObject).getViewModelStore();
    Intrinsics.checkExpressionValueIsNotNull(localObject, "requireActivity().viewModelStore");
    return (ViewModelStore)localObject;
  }
}
