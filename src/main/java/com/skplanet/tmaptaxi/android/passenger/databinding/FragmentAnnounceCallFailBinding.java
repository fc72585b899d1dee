/*
 * Abstract data binding for the call-failure announcement layout, holding five view references and
 * a presenter slot that the concrete subclass fills through setPresenter. The subclass maps the
 * views by index and forwards confirmButton and footerLayout clicks to the presenter.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IAnnounceCallFailPresenter;

public abstract class FragmentAnnounceCallFailBinding extends ViewDataBinding {
  public final ConstraintLayout buttonLayout;

  public final AppCompatButton confirmButton;

  public final AppCompatTextView fCallFailLabel;

  public final AppCompatImageView fErrorCar;

  public final LinearLayoutCompat footerLayout;

  /**
   * Null until setPresenter runs; the subclass's click handlers skip the call while it is null.
   */
  protected IAnnounceCallFailPresenter mPresenter;

  /**
   * Parameters are positional and the subclass passes bindings array slots to them, so their order
   * must stay in step with that call.
   */
  protected FragmentAnnounceCallFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout buttonLayout, AppCompatButton confirmButton,
      AppCompatTextView fCallFailLabel, AppCompatImageView fErrorCar,
      LinearLayoutCompat footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.confirmButton = confirmButton;
    this.fCallFailLabel = fCallFailLabel;
    this.fErrorCar = fErrorCar;
    this.footerLayout = footerLayout;
  }

  public abstract void setPresenter(IAnnounceCallFailPresenter presenter);
}
