/*
 * Asks the view model to open the detail of the term captured when the row was bound. The clicked
 * view itself is not used.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register;

import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register.data.BizTermInfo;

final class TermClickListener
  implements View.OnClickListener
{
  final BizTaxiRegisterViewModel viewModel;
  final BizTermInfo term;
  
  TermClickListener(BizTaxiRegisterViewModel paramBizTaxiRegisterViewModel, BizTermInfo paramBizTermInfo)
  {
    this.viewModel = paramBizTaxiRegisterViewModel;
    this.term = paramBizTermInfo;
  }
  
  public final void onClick(View paramView)
  {
    this.viewModel.openTermDetail(this.term);
  }
}
