/*
 * Supplies the activity's default ViewModelProvider.Factory on demand as the factory argument of
 * BizTaxiActivity's ViewModelLazy, so the view model is built by the same factory the activity
 * itself would use.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryProvider extends Lambda implements Function0 {
   final ComponentActivity activity;

   @Override
   public ViewModelProvider.Factory invoke() {
      return this.activity.getDefaultViewModelProviderFactory();
   }

   public DefaultViewModelFactoryProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }
}
