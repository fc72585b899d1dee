/*
 * Abstract binding for a sliding popup layout: it holds the close button, icon and text views
 * resolved at inflation and the popup variable that the implementation reads. Subclasses implement
 * setPopup so that the stored popup can drive the close action.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.popup.SlidingPopupView;

public abstract class ViewSlidingPopupBinding extends ViewDataBinding {
  public final ImageView closeButton;

  public final ImageView icon;

  public final TextView text;

  /**
   * Set through setPopup. The close button acts on whatever popup is stored here at the moment of
   * the click.
   */
  protected SlidingPopupView mPopup;

  protected ViewSlidingPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, ImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.icon = icon;
    this.text = text;
  }

  public abstract void setPopup(SlidingPopupView popup);
}
