/*
 * Builds SceneDestinationViewModel instances for a ViewModelProvider, passing the shared call view
 * model.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class SceneDestinationViewModelFactory
  extends ViewModelProvider.NewInstanceFactory
{
  private final TaxiCallViewModelInterface callViewModel;
  
  public SceneDestinationViewModelFactory(TaxiCallViewModelInterface callViewModel)
  {
    this.callViewModel = callViewModel;
  }
  
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass)
  {
    // modelClass is ignored. The three nulls and the mask 14 go to the constructor overload that
    // takes a mask.
    return (T)new SceneDestinationViewModel(this.callViewModel, null, null, null, 14, null);
  }
}
