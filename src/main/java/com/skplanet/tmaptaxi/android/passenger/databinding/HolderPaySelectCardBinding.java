/*
 * Holds the views of one payment card tile (the card face, the provider name, the number, the
 * display name and a check mark) together with the card it shows and the call option view model
 * whose pay option scene holds the current card selection.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;

public abstract class HolderPaySelectCardBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ImageView checkIcon;

  /**
   * This layer has no bound value and is reached only through this field.
   */
  public final LinearLayout layerPersonalPayCardRegister;

  public final TextView providerName;

  public final TextView cardNumber;

  public final TextView cardName;

  protected SyrupCardData mCardData;

  /**
   * Read both to decide the check mark and, at tap time, to pass the card to the scene.
   */
  protected SceneCallOptionViewModel mViewModel;

  protected HolderPaySelectCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView checkIcon, LinearLayout layerPersonalPayCardRegister,
      TextView providerName, TextView cardNumber, TextView cardName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.checkIcon = checkIcon;
    this.layerPersonalPayCardRegister = layerPersonalPayCardRegister;
    this.providerName = providerName;
    this.cardNumber = cardNumber;
    this.cardName = cardName;
  }
}
