/*
 * Builds SceneCallOptionViewModel instances for a ViewModelProvider. It passes in the shared call
 * view model and the pay helper that were handed to this factory's constructor.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository.PayHelperRepository;

public final class SceneCallOptionViewModelFactory
  extends ViewModelProvider.NewInstanceFactory
{
  private final TaxiCallViewModelInterface callViewModel;
  private final PayHelperRepository payHelper;
  
  public SceneCallOptionViewModelFactory(TaxiCallViewModelInterface callViewModel, PayHelperRepository payHelper)
  {
    this.callViewModel = callViewModel;
    this.payHelper = payHelper;
  }
  
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass)
  {
    // modelClass is ignored, so this factory always returns a SceneCallOptionViewModel whatever
    // class is requested. The nulls and the mask 60 go to the constructor overload that takes a
    // mask.
    return (T)new SceneCallOptionViewModel(this.callViewModel, this.payHelper, null, null, null, null, 60, null);
  }
}
