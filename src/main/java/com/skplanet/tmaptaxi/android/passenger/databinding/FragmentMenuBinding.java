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

/**
 * Binding for R.layout.fragment_menu, backed by MenuViewModel. Its fields cover the header,
 * profile, version text, bottom area, banner container and menu RecyclerView.
 */
public abstract class FragmentMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView chevronImage;

  @NonNull
  public final TextView loginPromptText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView footerText;

  @Bindable
  protected MenuViewModel mViewModel;

  /**
   * Views are assigned by position. Six parameters share the TextView type, so swapping two of
   * them compiles but binds the wrong view.
   */
  protected FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView summaryText, ConstraintLayout headerLayout, ImageView profileImage, TextView nameText,
      ImageView chevronImage, TextView loginPromptText, TextView versionText,
      ConstraintLayout bottomLayout, FrameLayout bannerContainer,
      RecyclerView menuList, TextView noticeText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryText = summaryText;
    this.headerLayout = headerLayout;
    this.profileImage = profileImage;
    this.nameText = nameText;
    this.chevronImage = chevronImage;
    this.loginPromptText = loginPromptText;
    this.versionText = versionText;
    this.bottomLayout = bottomLayout;
    this.bannerContainer = bannerContainer;
    this.menuList = menuList;
    this.noticeText = noticeText;
    this.footerText = footerText;
  }

  /**
   * The abstract signature accepts null, so implementations must handle a missing view model.
   */
  public abstract void setViewModel(@Nullable MenuViewModel viewModel);

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates using the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_menu and adds it to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, component);
  }
}
