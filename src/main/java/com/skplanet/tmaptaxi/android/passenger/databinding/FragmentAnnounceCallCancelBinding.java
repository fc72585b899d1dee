/*
 * Holds typed references to the views of the call-cancel announcement layout plus a presenter
 * slot. It is the abstract half of a data binding whose concrete subclass locates the views and
 * supplies the presenter. The constructor only stores the views after the base ViewDataBinding
 * setup, and all binding behaviour lives in the subclass.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IAnnounceCallCancelPresenter;

public abstract class FragmentAnnounceCallCancelBinding extends ViewDataBinding {
  public final AppCompatTextView cancelCallDescription;

  public final AppCompatTextView cancelCallLabel;

  public final AppCompatImageView cancelIcon;

  public final AppCompatTextView cancelRefuse;

  public final AppCompatTextView cancelRefused;

  public final AppCompatButton confirmButton;

  public final LinearLayoutCompat contentLayout;

  public final LinearLayoutCompat rootLayout;

  /**
   * Null until setPresenter runs; the subclass reads it when a click fires and skips the call
   * while it is null.
   */
  protected IAnnounceCallCancelPresenter mPresenter;

  /**
   * Views arrive by position, in an order unlike the field order, and several share a type (two
   * LinearLayoutCompat, four AppCompatTextView), so a reordered parameter would compile but bind
   * the wrong view.
   */
  protected FragmentAnnounceCallCancelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat rootLayout, AppCompatTextView cancelCallDescription,
      AppCompatTextView cancelCallLabel, AppCompatImageView cancelIcon, AppCompatTextView cancelRefuse,
      AppCompatTextView cancelRefused, LinearLayoutCompat contentLayout, AppCompatButton confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cancelCallDescription = cancelCallDescription;
    this.cancelCallLabel = cancelCallLabel;
    this.cancelIcon = cancelIcon;
    this.cancelRefuse = cancelRefuse;
    this.cancelRefused = cancelRefused;
    this.contentLayout = contentLayout;
    this.confirmButton = confirmButton;
  }

  /**
   * Implemented in the subclass, which stores the presenter, sets dirty bit 0x1 and requests a
   * rebind.
   */
  public abstract void setPresenter(IAnnounceCallCancelPresenter presenter);
}
