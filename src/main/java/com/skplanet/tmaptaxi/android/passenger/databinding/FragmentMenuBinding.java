/*
 * Exposes twelve views of the fragment_menu layout, including a RecyclerView for menu items and a
 * FrameLayout banner container, as public final fields. It also holds the bindable MenuViewModel
 * that a concrete subclass binds into them. inflate inflates R.layout.fragment_menu and returns
 * the subclass instance made for that layout. That subclass locates the views and passes them up
 * through the constructor. After construction only the view model changes, through setViewModel.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.MenuViewModel;

public abstract class FragmentMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView footerTipImage;

  @NonNull
  public final TextView footerTipText;

  @NonNull
  public final ImageView chevronImage;

  @NonNull
  public final TextView subActionText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final RecyclerView menuViewItems;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView userNameText;

  @Bindable
  protected MenuViewModel mViewModel;

  /**
   * Each view is stored once into a final field in this parameter order, so a subclass must pass
   * its views in exactly this order. _localFieldCount is the number of observable values the
   * subclass watches.
   */
  protected FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ConstraintLayout headerLayout, ImageView footerTipImage, TextView footerTipText,
      ImageView chevronImage, TextView subActionText, TextView phoneText,
      ConstraintLayout bottomLayout, FrameLayout bannerContainer,
      RecyclerView menuViewItems, TextView actionText, TextView userNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.headerLayout = headerLayout;
    this.footerTipImage = footerTipImage;
    this.footerTipText = footerTipText;
    this.chevronImage = chevronImage;
    this.subActionText = subActionText;
    this.phoneText = phoneText;
    this.bottomLayout = bottomLayout;
    this.bannerContainer = bannerContainer;
    this.menuViewItems = menuViewItems;
    this.actionText = actionText;
    this.userNameText = userNameText;
  }

  public abstract void setViewModel(@Nullable MenuViewModel viewModel);

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_menu against root. With attachToRoot false, the returned root view is not
    // attached and the caller must add it.
    return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, component);
  }
}
