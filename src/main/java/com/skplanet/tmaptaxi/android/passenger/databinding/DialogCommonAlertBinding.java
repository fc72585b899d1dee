/*
 * Holds references to the views of a common alert dialog: title and message texts, three buttons,
 * three linear layouts and two plain views. The subclass constructor sets each one once.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCommonAlertBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout contentCommonAlert;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View spacerView;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * The argument order differs from the slot order used by the subclass, so views must be matched
   * by name. For example, contentContainer comes last here but is slot 2 there.
   */
  protected DialogCommonAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, LinearLayout contentCommonAlert, LinearLayout contentLayout,
      TextView messageText, Button negativeButton, Button positiveButton, View separator,
      TextView titleText, View spacerView, LinearLayout contentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentCommonAlert = contentCommonAlert;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.separator = separator;
    this.titleText = titleText;
    this.spacerView = spacerView;
    this.contentContainer = contentContainer;
  }
}
