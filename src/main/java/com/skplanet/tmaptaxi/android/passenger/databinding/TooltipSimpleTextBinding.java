/*
 * Holds the twelve views of the simple text tooltip, each passed in once through the constructor
 * and kept in a final public field, so callers reach them directly. It also holds four protected
 * fields for the title, message, sub-message and close listener. The abstract setters are where a
 * subclass stores those values and applies them to the views.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the simple tooltip, and its title, message, sub-message and close listener.
 */
public abstract class TooltipSimpleTextBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView tooltipArrow;

  public final ImageButton closeButton;

  public final View tooltipDivider;

  /**
   * The three dots are plain Views, not text or image views.
   */
  public final View tooltipDot1;

  public final View tooltipDot2;

  public final View tooltipDot3;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView subMessageText;

  /**
   * Typed only as View, so callers get no layout-specific methods from this field.
   */
  public final View tooltipSimpleLayout;

  public final TextView tooltipTitle;

  protected String mSubMessage;

  protected View.OnClickListener mCloseClickListener;

  protected String mTitle;

  protected String mMessage;

  /**
   * Every view must be resolved before this runs; none of the fields can be reassigned afterwards.
   */
  protected TooltipSimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView tooltipArrow, ImageButton closeButton, View tooltipDivider,
      View tooltipDot1, View tooltipDot2, View tooltipDot3, TextView titleText, TextView messageText,
      TextView subMessageText, View tooltipSimpleLayout, TextView tooltipTitle) {
    // The local field count goes to ViewDataBinding, which sizes its table of observed fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tooltipArrow = tooltipArrow;
    this.closeButton = closeButton;
    this.tooltipDivider = tooltipDivider;
    this.tooltipDot1 = tooltipDot1;
    this.tooltipDot2 = tooltipDot2;
    this.tooltipDot3 = tooltipDot3;
    this.titleText = titleText;
    this.messageText = messageText;
    this.subMessageText = subMessageText;
    this.tooltipSimpleLayout = tooltipSimpleLayout;
    this.tooltipTitle = tooltipTitle;
  }

  /**
   * None of the four setters is implemented here, and nothing in this class assigns the field that
   * each one pairs with.
   */
  public abstract void setSubMessage(String subMessage);

  public abstract void setCloseClickListener(View.OnClickListener closeClickListener);

  public abstract void setTitle(String title);

  public abstract void setMessage(String message);
}
