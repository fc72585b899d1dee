/*
 * Holds the four views of a frequent-place row as final fields, which the subclass constructor
 * fills once; the class adds no variables and no inflate method.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * A row of the frequent places: icon, name, address and the register/delete button.
 */
public abstract class RegistrationPlaceItemBinding extends ViewDataBinding {
  public final TextView placeAddress;

  public final ImageView placeIcon;

  public final TextView placeName;

  public final Button placeSettingButton;

  /**
   * Argument order must match the slot order the subclass casts: address, icon, name, then button.
   */
  protected RegistrationPlaceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView placeAddress, ImageView placeIcon, TextView placeName, Button placeSettingButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeAddress = placeAddress;
    this.placeIcon = placeIcon;
    this.placeName = placeName;
    this.placeSettingButton = placeSettingButton;
  }
}
