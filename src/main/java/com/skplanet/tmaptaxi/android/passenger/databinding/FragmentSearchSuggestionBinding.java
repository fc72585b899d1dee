/*
 * Declares the search-suggestion layout's binding, which exposes its RecyclerView as suggestion
 * and loads R.layout.fragment_search_suggestion through ViewDataBinding.inflateInternal. A
 * subclass supplies the mapped views and the bind logic.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;

public abstract class FragmentSearchSuggestionBinding extends ViewDataBinding {
  public final RecyclerView suggestion;

  protected FragmentSearchSuggestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView suggestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.suggestion = suggestion;
  }

  public static FragmentSearchSuggestionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This overload passes the app-wide default DataBindingComponent to the four-argument version.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchSuggestionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentSearchSuggestionBinding>inflateInternal(inflater, R.layout.fragment_search_suggestion, root, attachToRoot, component);
  }
}
