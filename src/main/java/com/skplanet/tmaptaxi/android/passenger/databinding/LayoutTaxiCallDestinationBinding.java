/*
 * Declares the destination panel's views (home and company icons, a search row, and a
 * recent-destinations list with its container, title, empty-state text and divider) plus the bound
 * SceneDestinationViewModel. The subclass in this document supplies the views and implements
 * setViewModel; recentLayer and recentTitle are found by id only and receive no bound values
 * there.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneDestinationViewModel;

public abstract class LayoutTaxiCallDestinationBinding extends ViewDataBinding {
  public final ImageView companyIcon;

  public final ImageView homeIcon;

  public final LinearLayout searchLayout;

  public final LinearLayout recentLayer;

  public final RecyclerView recentList;

  public final TextView recentTitle;

  public final TextView emptyText;

  public final View divider;

  /**
   * The subclass reads this both while binding and inside click callbacks.
   */
  protected SceneDestinationViewModel viewModel;

  protected LayoutTaxiCallDestinationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView companyIcon, ImageView homeIcon, LinearLayout searchLayout,
      LinearLayout recentLayer, RecyclerView recentList, TextView recentTitle, TextView emptyText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyIcon = companyIcon;
    this.homeIcon = homeIcon;
    this.searchLayout = searchLayout;
    this.recentLayer = recentLayer;
    this.recentList = recentList;
    this.recentTitle = recentTitle;
    this.emptyText = emptyText;
    this.divider = divider;
  }

  public abstract void setViewModel(SceneDestinationViewModel viewModel);
}
