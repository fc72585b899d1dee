/*
 * Exposes the name and description text views of a business-group row and the BizGroupModel they
 * are bound to. The concrete binding implements setGroupModel to store the model and schedule a
 * rebind.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.common.data.BizGroupModel;

public abstract class HolderBizGroupInfoBinding extends ViewDataBinding {
  public final TextView nameText;

  public final TextView descriptionText;

  /**
   * The last model set; executeBindings reads it on each pass.
   */
  protected BizGroupModel mGroupModel;

  protected HolderBizGroupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.descriptionText = descriptionText;
  }

  public abstract void setGroupModel(BizGroupModel groupModel);
}
