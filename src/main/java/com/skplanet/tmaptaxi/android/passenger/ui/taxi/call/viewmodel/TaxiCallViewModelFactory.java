/*
 * Builds TaxiCallViewModel instances for a ViewModelProvider, passing the given pay helper.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository.PayHelperRepository;

public final class TaxiCallViewModelFactory
  extends ViewModelProvider.NewInstanceFactory
{
  private final PayHelperRepository payHelper;
  
  public TaxiCallViewModelFactory(PayHelperRepository payHelper)
  {
    this.payHelper = payHelper;
  }
  
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass)
  {
    // Whatever class is requested, this returns a TaxiCallViewModel. The nulls and the mask 14 go
    // to the constructor overload that takes a mask.
    return (T)new TaxiCallViewModel(this.payHelper, null, null, null, 14, null);
  }
}
