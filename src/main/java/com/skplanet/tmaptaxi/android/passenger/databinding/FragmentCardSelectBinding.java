/*
 * Exposes the eight views of the card-selection layout as public final fields and holds the
 * bindable CardSelectViewModel that a concrete subclass binds into them. A caller gets an instance
 * through inflate, which inflates R.layout.fragment_card_select and returns the subclass instance
 * made for that layout. That subclass locates each view and passes it up through the constructor.
 * The view fields are fixed after construction; the view model is the one value that changes
 * later, through setViewModel.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.CardSelectViewModel;
import com.skt.tmaptaxi.base.ui.widget.SimplePagerIndicator;

public abstract class FragmentCardSelectBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager cardViewPager;

  @NonNull
  public final SimplePagerIndicator pagerIndicator;

  @NonNull
  public final AppCompatTextView skPaySettingDescription;

  @NonNull
  public final AppCompatTextView skPaySettingText;

  @NonNull
  public final AppCompatImageButton titleBack;

  @NonNull
  public final AppCompatTextView titleCardManagement;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected CardSelectViewModel mViewModel;

  /**
   * Each view argument goes into a final field exactly once, so a subclass must pass the views in
   * this parameter order. _localFieldCount tells the base class how many observable values the
   * subclass watches.
   */
  protected FragmentCardSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager cardViewPager, SimplePagerIndicator pagerIndicator,
      AppCompatTextView skPaySettingDescription, AppCompatTextView skPaySettingText,
      AppCompatImageButton titleBack, AppCompatTextView titleCardManagement,
      ConstraintLayout titleLayout, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewPager = cardViewPager;
    this.pagerIndicator = pagerIndicator;
    this.skPaySettingDescription = skPaySettingDescription;
    this.skPaySettingText = skPaySettingText;
    this.titleBack = titleBack;
    this.titleCardManagement = titleCardManagement;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable CardSelectViewModel viewModel);

  @NonNull
  public static FragmentCardSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component, so callers that
    // configure none get the app-wide default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the card-selection layout against root. When attachToRoot is false, the returned
    // binding's root view is not added to root and the caller must attach it.
    return ViewDataBinding.<FragmentCardSelectBinding>inflateInternal(inflater, R.layout.fragment_card_select, root, attachToRoot, component);
  }
}
