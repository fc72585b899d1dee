/*
 * Declares the payment screen binding. It holds public final fields for its card, text views,
 * dividers, icons, rating bar, scroll view and toolbar, plus the CompleteViewModel variable that
 * subclasses bind. The static inflate methods inflate R.layout.fragment_pay and cast the binding
 * the library returns to this type; the three-argument form passes DataBindingUtil's default
 * component. The protected constructor only stores the views it is given, and setViewModel is left
 * for subclasses to implement.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.CompleteViewModel;

/**
 * 결제 화면 DataBinding 인터페이스
 */
public abstract class FragmentPayBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View spacerView;

  @NonNull
  public final View contentView;

  /**
   * The field is protected so that a subclass's setViewModel can store the model and its bind pass
   * can read it. Nothing in this class assigns it.
   */
  protected CompleteViewModel viewModel;

  /**
   * The parameter order differs from the field order. timeText comes fourth, after dateText, and
   * ratingBar follows discountText. Callers must pass views in this parameter order, because
   * same-typed TextViews and Views swapped by mistake would still compile.
   */
  protected FragmentPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, TextView amountText, TextView dateText, TextView timeText,
      View divider, View dividerTop, View dividerBottom, TextView priceText, TextView labelText,
      ImageView iconView, TextView nameText, TextView phoneText, ImageView avatarView,
      TextView ratingText, TextView tipText, TextView addressText, TextView feeText,
      View separatorView, TextView totalText, TextView discountText, RatingBar ratingBar,
      NestedScrollView scrollView, Toolbar toolbar, View spacerView, View contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.amountText = amountText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.divider = divider;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.priceText = priceText;
    this.labelText = labelText;
    this.iconView = iconView;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.avatarView = avatarView;
    this.ratingText = ratingText;
    this.tipText = tipText;
    this.addressText = addressText;
    this.feeText = feeText;
    this.separatorView = separatorView;
    this.totalText = totalText;
    this.discountText = discountText;
    this.ratingBar = ratingBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.spacerView = spacerView;
    this.contentView = contentView;
  }

  public abstract void setViewModel(@Nullable CompleteViewModel viewModel);

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, so a component set there reaches every
    // binding inflated this way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it. The cast
    // throws ClassCastException if that binding is not a FragmentPayBinding.
    return (FragmentPayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pay, root, attachToRoot, component);
  }
}
