/*
 * Builds SceneDepartureViewModel instances for a ViewModelProvider from the shared call view
 * model.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class SceneDepartureViewModelFactory
  extends ViewModelProvider.NewInstanceFactory
{
  private final TaxiCallViewModelInterface callViewModel;
  
  public SceneDepartureViewModelFactory(TaxiCallViewModelInterface callViewModel)
  {
    this.callViewModel = callViewModel;
  }
  
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass)
  {
    // Passing mask 2 with a null repository makes the constructor overload create a new
    // NetworkRepository. modelClass is ignored.
    return (T)new SceneDepartureViewModel(this.callViewModel, null, 2, null);
  }
}
