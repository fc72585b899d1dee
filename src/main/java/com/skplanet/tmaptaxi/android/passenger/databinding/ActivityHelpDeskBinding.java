/*
 * Holds the views of the help desk screen as public final references, plus a presenter variable. A
 * subclass finds the views, stores the presenter through setPresenter, and forwards back-button
 * clicks to that presenter.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.ui.menu.IHelpDeskPresenter;

public abstract class ActivityHelpDeskBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final TextView descriptionView;
    public final LinearLayout container;
    /**
     * The subclass fills this field from the view with id toolbar, not from the outermost view.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView logoImage;
    public final RecyclerView recyclerView;
    public final TextView titleView;

    /**
     * Protected so the subclass can read the current presenter when a click arrives; it may be
     * null until setPresenter runs.
     */
    protected IHelpDeskPresenter presenter;

  /**
   * Each view is assigned once after the superclass is built; the parameter order must match the
   * argument order the subclass uses.
   */
  protected ActivityHelpDeskBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, TextView descriptionView, LinearLayout container,
      ImageView logoImage, RecyclerView recyclerView, TextView titleView,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.descriptionView = descriptionView;
    this.container = container;
    this.logoImage = logoImage;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.rootLayout = rootLayout;
  }
  /**
   * The subclass stores the presenter and schedules a rebind.
   */
  public abstract void setPresenter(IHelpDeskPresenter presenter);

}
