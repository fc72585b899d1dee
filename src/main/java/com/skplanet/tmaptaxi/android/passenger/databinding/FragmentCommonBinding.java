/*
 * Exposes fifteen views of the fragment_common layout as public final fields and holds the
 * bindable CompleteViewModel that a concrete subclass binds into them. inflate inflates
 * R.layout.fragment_common and returns the subclass instance made for that layout. That subclass
 * locates each view and hands it up through the constructor. After construction only the view
 * model changes, through setViewModel.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.CompleteViewModel;

public abstract class FragmentCommonBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager bannerDemoPager;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerDemo;

  @NonNull
  public final View dimmedView;

  @NonNull
  public final AppCompatTextView driverName;

  @NonNull
  public final AppCompatImageView driverImage;

  @NonNull
  public final AppCompatTextView help;

  @NonNull
  public final View registerView;

  @NonNull
  public final AppCompatTextView helpMessage;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final Group registersGroup;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View tooltip;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected CompleteViewModel mViewModel;

  /**
   * Parameter order differs from field declaration order: dimmedView is declared fourth but passed
   * last, and toolbar comes before tooltip. A subclass must follow this parameter list, not the
   * field list, or views land in the wrong fields.
   */
  protected FragmentCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager bannerDemoPager, View divider, View dividerDemo, AppCompatTextView driverName,
      AppCompatImageView driverImage, AppCompatTextView help, View registerView,
      AppCompatTextView helpMessage, AppCompatTextView messageText, RatingBar ratingBar,
      Group registersGroup, AppCompatTextView titleText, Toolbar toolbar, View tooltip,
      View dimmedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerDemoPager = bannerDemoPager;
    this.divider = divider;
    this.dividerDemo = dividerDemo;
    this.driverName = driverName;
    this.driverImage = driverImage;
    this.help = help;
    this.registerView = registerView;
    this.helpMessage = helpMessage;
    this.messageText = messageText;
    this.ratingBar = ratingBar;
    this.registersGroup = registersGroup;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tooltip = tooltip;
    this.dimmedView = dimmedView;
  }

  public abstract void setViewModel(@Nullable CompleteViewModel viewModel);

  @NonNull
  public static FragmentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_common against root. With attachToRoot false, the caller must add the
    // returned root view itself.
    return ViewDataBinding.<FragmentCommonBinding>inflateInternal(inflater, R.layout.fragment_common, root, attachToRoot, component);
  }
}
