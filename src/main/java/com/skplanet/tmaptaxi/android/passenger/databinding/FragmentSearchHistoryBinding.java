/*
 * Declares the abstract binding for the search-history layout. It holds public final references to
 * the layout's buttons, dividers, groups, texts and history RecyclerView, and protected
 * NavigationViewModel and SearchingViewModel fields that a concrete subclass fills through the
 * abstract setters. The static inflate methods inflate R.layout.fragment_search_history and return
 * the binding the data binding library creates for it.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.SearchingViewModel;

public abstract class FragmentSearchHistoryBinding extends ViewDataBinding {
  public final Button deleteButton;

  public final Button searchButton;

  public final Button deleted;

  public final View dividerHorizontal;

  public final View dividerVertical;

  public final Group emptyGroup;

  public final TextView emptyText;

  public final RecyclerView history;

  public final Button moreButton;

  public final ImageView homeIcon;

  public final TextView homeText;

  public final Button officeButton;

  public final ImageView officeIcon;

  public final TextView officeText;

  /**
   * Protected so that the subclass setter can store it and its executeBindings can read it.
   */
  protected NavigationViewModel navigationViewModel;

  protected SearchingViewModel searchingViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
   * views are stored exactly as passed.
   */
  protected FragmentSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button deleteButton, Button searchButton, Button deleted, View dividerHorizontal,
      View dividerVertical, Group emptyGroup, TextView emptyText, RecyclerView history,
      Button moreButton, ImageView homeIcon, TextView homeText, Button officeButton,
      ImageView officeIcon, TextView officeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.searchButton = searchButton;
    this.deleted = deleted;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
    this.emptyGroup = emptyGroup;
    this.emptyText = emptyText;
    this.history = history;
    this.moreButton = moreButton;
    this.homeIcon = homeIcon;
    this.homeText = homeText;
    this.officeButton = officeButton;
    this.officeIcon = officeIcon;
    this.officeText = officeText;
  }

  public abstract void setNavigationViewModel(NavigationViewModel navigationViewModel);

  public abstract void setSearchingViewModel(SearchingViewModel searchingViewModel);

  /**
   * Uses DataBindingUtil's default component; the four-argument overload it delegates to is
   * deprecated.
   */
  public static FragmentSearchHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout into root, attaching it only if attachToRoot is true,
    // and returns the binding cast to this type.
    return ViewDataBinding.<FragmentSearchHistoryBinding>inflateInternal(inflater, R.layout.fragment_search_history, root, attachToRoot, component);
  }
}
