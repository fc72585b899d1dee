/*
 * Declares the abstract binding for the search-result layout. It exposes two sort RadioButtons,
 * their RadioGroup, the result RecyclerView and an empty text, plus a protected ResultViewModel
 * that a concrete subclass stores through the abstract setter. The static inflate methods inflate
 * R.layout.fragment_search_result and return the binding the data binding library creates for it.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.ResultViewModel;

public abstract class FragmentSearchResultBinding extends ViewDataBinding {
  public final RadioButton sortDistanceButton;

  public final TextView emptyText;

  public final RecyclerView resultList;

  public final RadioButton sortPriceButton;

  public final RadioGroup sortGroup;

  protected ResultViewModel resultViewModel;

  /**
   * Stores each view exactly as passed; _localFieldCount goes to ViewDataBinding for the
   * subclass's observed fields.
   */
  protected FragmentSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton sortDistanceButton, TextView emptyText, RecyclerView resultList,
      RadioButton sortPriceButton, RadioGroup sortGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sortDistanceButton = sortDistanceButton;
    this.emptyText = emptyText;
    this.resultList = resultList;
    this.sortPriceButton = sortPriceButton;
    this.sortGroup = sortGroup;
  }

  public abstract void setResultViewModel(ResultViewModel resultViewModel);

  /**
   * Uses DataBindingUtil's default component and delegates to the deprecated four-argument
   * overload.
   */
  public static FragmentSearchResultBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchResultBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentSearchResultBinding>inflateInternal(inflater, R.layout.fragment_search_result, root, attachToRoot, component);
  }
}
