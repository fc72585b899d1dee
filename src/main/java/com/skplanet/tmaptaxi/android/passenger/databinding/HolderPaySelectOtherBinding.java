/*
 * Holds the views of one pay selection row (a check icon, a direct payment icon and a name text)
 * together with the card data and call option view model the row is bound to.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;

public abstract class HolderPaySelectOtherBinding extends ViewDataBinding {
  public final ImageView checkIcon;

  /**
   * Has no bound value; the subclass finds it by id only.
   */
  public final ImageView directPaymentIcon;

  public final TextView name;

  protected SyrupCardData mCardData;

  protected SceneCallOptionViewModel mViewModel;

  protected HolderPaySelectOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIcon, ImageView directPaymentIcon, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.directPaymentIcon = directPaymentIcon;
    this.name = name;
  }
}
