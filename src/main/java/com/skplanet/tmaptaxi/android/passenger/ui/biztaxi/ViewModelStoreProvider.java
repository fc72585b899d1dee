/*
 * Supplies the activity's ViewModelStore on demand as the store argument of BizTaxiActivity's
 * ViewModelLazy, which scopes the view model to the activity and keeps it across configuration
 * changes.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
   final ComponentActivity activity;

   @Override
   public ViewModelStore invoke() {
      return this.activity.getViewModelStore();
   }

   public ViewModelStoreProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }
}
