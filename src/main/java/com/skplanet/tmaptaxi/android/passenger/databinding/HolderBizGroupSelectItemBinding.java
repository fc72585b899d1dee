/*
 * Holds the view references and the two bound variables for a selectable group row that is driven
 * by a BizTaxiPolicy and a SceneCallOptionViewModel. A subclass receives the views already located
 * in the inflated layout through the constructor. It fills the protected variables through its own
 * setters and then writes them into the views.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;

public abstract class HolderBizGroupSelectItemBinding extends ViewDataBinding {
  public final ImageView checkImage;

  public final TextView disableReasonText;

  public final ConstraintLayout disabledLayout;

  public final ConstraintLayout enabledLayout;

  public final TextView groupNameText;

  /**
   * The policy this row shows. It is protected so the concrete binding can write it in its setter
   * and read it both while binding and when the row is clicked.
   */
  protected BizTaxiPolicy bizTaxiPolicy;

  /**
   * The view model whose pay-option scene supplies the currently selected group and the current
   * card.
   */
  protected SceneCallOptionViewModel callOptionViewModel;

  public final TextView infoText;

  public final TextView titleText;

  protected HolderBizGroupSelectItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView checkImage, ConstraintLayout disabledLayout,
      ConstraintLayout enabledLayout, TextView groupNameText, TextView disableReasonText,
      TextView titleText, TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImage = checkImage;
    this.disabledLayout = disabledLayout;
    this.enabledLayout = enabledLayout;
    this.groupNameText = groupNameText;
    this.disableReasonText = disableReasonText;
    this.titleText = titleText;
    this.infoText = infoText;
  }
}
