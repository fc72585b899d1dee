/*
 * Declares the binding type for the popup_silent_taxi_info layout, exposing its message and title
 * text views as final fields that the concrete subclass fills from mapped views.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;

/**
 * The silent-taxi notice: a title and a message.
 */
public abstract class PopupSilentTaxiInfoBinding extends ViewDataBinding {
  public final TextView message;

  public final TextView title;

  protected PopupSilentTaxiInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView message, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.title = title;
  }

  /**
   * DataBindingUtil.inflate builds the concrete binding for this layout id and returns it as this
   * type; with attachToRoot false, root only supplies layout parameters.
   */
  public static PopupSilentTaxiInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.popup_silent_taxi_info, root, attachToRoot);
  }
}
