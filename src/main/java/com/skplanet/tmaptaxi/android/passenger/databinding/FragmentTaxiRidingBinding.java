/*
 * Holds typed, final references to the views of a taxi-riding screen layout so callers reach each
 * widget without lookups by id. The abstract class only stores views: a subclass resolves them
 * from the inflated root and passes them up through the constructor. The constructor hands the
 * binding component, root and local field count to ViewDataBinding before it assigns the fields.
 * It declares no layout variables and no inflate helpers, so any values shown in these views come
 * from the code that holds the binding or from the subclass's own binding step.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Every field is final and set once in the constructor, so a binding instance points at the same
 * view objects for its whole life; a different view means building a new binding.
 */
public abstract class FragmentTaxiRidingBinding extends ViewDataBinding {
  @NonNull
  public final TextView anonymousText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final View driverDivider;

  @NonNull
  public final ImageView driverImage;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView driverNumber;

  @NonNull
  public final Button expectRouteButton;

  @NonNull
  public final Guideline infoGuideline;

  @NonNull
  public final TextView locationContent;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final Button modifyReasonButton;

  @NonNull
  public final ImageView noGpsIcon;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final ImageView ratingArrow;

  @NonNull
  public final Button reportButton;

  @NonNull
  public final View requestDimView;

  @NonNull
  public final View requestDivider;

  @NonNull
  public final TextView requestNoText;

  @NonNull
  public final TextView requestOpinionText;

  @NonNull
  public final TextView requestRatingText;

  @NonNull
  public final TextView requestYesText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View safetyDimView;

  @NonNull
  public final TextView safetyPostfixText;

  @NonNull
  public final TextView safetyPrefixText;

  @NonNull
  public final TextView tagCommonText;

  @NonNull
  public final TextView tagPayText;

  @NonNull
  public final TextView timeContentText;

  @NonNull
  public final TextView timeSubText;

  @NonNull
  public final TextView timeTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager trialBannerPager;

  @NonNull
  public final View yesNoDividerView;

  @NonNull
  public final View taxiDivider;

  @NonNull
  public final View requestTooltipView;

  @NonNull
  public final View requestView;

  @NonNull
  public final View safetyTooltipView;

  @NonNull
  public final View safetyView;

  /**
   * Arguments come in a different order from the field declarations (taxiDivider is third,
   * requestView follows reportButton, and the safety and tooltip views are interleaved). A
   * subclass must match this parameter list position by position, because two swapped arguments of
   * the same type, such as two TextViews, would compile and bind the wrong view.
   */
  protected FragmentTaxiRidingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView anonymousText, ImageView arrowIcon, View taxiDivider, View driverDivider,
      ImageView driverImage, TextView driverName, TextView driverNumber, Button expectRouteButton,
      Guideline infoGuideline, TextView locationContent, TextView locationTitle,
      Button modifyReasonButton, ImageView noGpsIcon, TextView questionText, ImageView ratingArrow,
      Button reportButton, View requestView, View requestDimView, View requestDivider,
      TextView requestNoText, TextView requestOpinionText, TextView requestRatingText,
      View requestTooltipView, TextView requestYesText, RecyclerView recyclerView, View safetyView,
      View safetyDimView, TextView safetyPostfixText, TextView safetyPrefixText,
      View safetyTooltipView, TextView tagCommonText, TextView tagPayText, TextView timeContentText,
      TextView timeSubText, TextView timeTitleText, TextView titleText, Toolbar toolbar,
      ViewPager trialBannerPager, View yesNoDividerView) {
    // Java requires super first; it gives ViewDataBinding the root view and the count of observed
    // local fields, which the subclass shown passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.anonymousText = anonymousText;
    this.arrowIcon = arrowIcon;
    // taxiDivider is stored third to match its parameter position, even though the field is
    // declared near the end of the class.
    this.taxiDivider = taxiDivider;
    this.driverDivider = driverDivider;
    this.driverImage = driverImage;
    this.driverName = driverName;
    this.driverNumber = driverNumber;
    this.expectRouteButton = expectRouteButton;
    this.infoGuideline = infoGuideline;
    this.locationContent = locationContent;
    this.locationTitle = locationTitle;
    this.modifyReasonButton = modifyReasonButton;
    this.noGpsIcon = noGpsIcon;
    this.questionText = questionText;
    this.ratingArrow = ratingArrow;
    this.reportButton = reportButton;
    this.requestView = requestView;
    this.requestDimView = requestDimView;
    this.requestDivider = requestDivider;
    this.requestNoText = requestNoText;
    this.requestOpinionText = requestOpinionText;
    this.requestRatingText = requestRatingText;
    this.requestTooltipView = requestTooltipView;
    this.requestYesText = requestYesText;
    // recyclerView is the one view here that the subclass also decorates during its binding pass.
    this.recyclerView = recyclerView;
    this.safetyView = safetyView;
    this.safetyDimView = safetyDimView;
    this.safetyPostfixText = safetyPostfixText;
    this.safetyPrefixText = safetyPrefixText;
    this.safetyTooltipView = safetyTooltipView;
    this.tagCommonText = tagCommonText;
    this.tagPayText = tagPayText;
    this.timeContentText = timeContentText;
    this.timeSubText = timeSubText;
    this.timeTitleText = timeTitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.trialBannerPager = trialBannerPager;
    this.yesNoDividerView = yesNoDividerView;
  }
}
