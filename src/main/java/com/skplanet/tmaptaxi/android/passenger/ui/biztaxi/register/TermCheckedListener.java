/*
 * Forwards a checkbox change on one term row to the view model, passing the term captured at bind
 * time and the new checked state. CompoundButton fires this for programmatic setChecked changes as
 * well as user taps.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register;

import android.widget.CompoundButton;

import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register.data.BizTermInfo;

final class TermCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final BizTaxiRegisterViewModel viewModel;
  final BizTermInfo term;
  
  TermCheckedListener(BizTaxiRegisterViewModel paramBizTaxiRegisterViewModel, BizTermInfo paramBizTermInfo)
  {
    this.viewModel = paramBizTaxiRegisterViewModel;
    this.term = paramBizTermInfo;
  }
  
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    this.viewModel.setTermChecked(this.term, paramBoolean);
  }
}
