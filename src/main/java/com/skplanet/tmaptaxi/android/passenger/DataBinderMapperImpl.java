/*
 * Maps this module's layout resources to their data binding classes and answers the reverse
 * lookups a DataBinderMapper must support. A layout resource id is first turned into a private
 * index from 1 to 114 through layoutIdMap. getDataBinder switches on that index, checks the root
 * view's tag string and wraps the view in the matching binding class. getLayoutId goes the other
 * way, from tag string to resource id, and convertBrIdToString turns a binding variable id into
 * its name, both through nested lookup classes filled on first use. collectDependencies returns
 * three further mappers.
 */
package com.skplanet.tmaptaxi.android.passenger;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityCallCancelBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityFootprintTestBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityHelpDeskBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityHiddenConfigBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityHomeBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityIntroBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityMessageBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityMyInfoBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityNewTermsBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityNotificationSettingBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityPenaltyBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityPhoneCertificationBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityRegistrationCompleteBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityRegistrationPlaceBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityRequestPermissionBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityRouteSelectBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivitySearchBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivitySearchMapBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivitySettingBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityTaxiRidingMapBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityTermsAgreeBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityThanksBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityTidConnectBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityVersionInformationBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityWebViewBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityWithdrawalBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.BottomSheetDialogBizGroupSelectBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.BottomSheetDialogCardSelectBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.BottomSheetDialogCouponSelectBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.BottomSheetDialogTmembershipSelectBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.BottomSheetItemsBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.BottomSheetPassengerRequestBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ContentHiddenConfigBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.DialogCommonAlertBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.DialogLoadingBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.DialogMarketingAlertBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.DialogServiceFinishBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.DislikeListItemBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentAnnounceCallCancelBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentAnnounceCallFailBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentAppPayManagementBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentBizPinCheckBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentBizTaxiInfoBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentBizTaxiRegisterBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentCardSelectBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentCommonBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentMenuBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentMessageBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentPayBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentSearchHistoryBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentSearchResultBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentSearchSuggestionBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentTaxiCallBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentTaxiCallWaitingBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentTaxiRidingBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentWaitingBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.GroupTermItemBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderBizGroupInfoBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderBizGroupSelectItemBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderBizRegisterTermBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderBizUsingResultBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderBizUsingResultEmptyBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderCallCancelReasonItemBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderCardItemBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderCardPayManagementBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderCouponSelectItemBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderCouponSelectNoApplyItemBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderMenuItemBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderMessageChatBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderPaySelectCardBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderPaySelectOtherBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderPermissionListFooterBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderPermissionListItemBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderRecentDestinationBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderRouteInfoItemBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderTmembershipSelectItemBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderTmembershipSelectNoApplyItemBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.IntroGuideViewBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ItemPassengerRequestBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ItemPassengerRequestIconBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ItemSearchHistoryPoiBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ItemSearchLoadingBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ItemSearchMainResultBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ItemSearchSubResultBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ItemSearchSuggestionBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.LayoutBizPersonalCardBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.LayoutBizPublicCorpCardBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.LayoutRecentDestinationItemBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.LayoutTaxiCallDepartureBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.LayoutTaxiCallDestinationBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.LayoutTaxiCallPayOptionBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.LayoutTaxiCallPayOptionPersonalPaymentBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.LayoutTaxiCallRouteOptionBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.LayoutTrialBannerItemBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.NotificationBigBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.NotificationSmallBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupCouponRegistrationBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupMessageReceivedBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupMonthPickerBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupReasonForUseRegistrationBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupSilentTaxiInfoBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupTrialFirstClassTaxiInfoBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupTrialTaxiInfoBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupTrialUtTaxiInfoBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupWindowPayOptionUtTooltipBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.PopupWindowRouteTooltipBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.RegistrationPlaceItemBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.RideHistoryItemBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ServiceItemListBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.SingleTermItemBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.TermsItemBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.TooltipPassengerRequestBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.TooltipSimpleTextBindingImpl;
import com.skplanet.tmaptaxi.android.passenger.databinding.ViewSlidingPopupBindingImpl;
import com.skt.tmaptaxi.base.TaxiDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup state is static and filled by static initialisers, so every instance of the mapper
 * reads the same tables, and no code here changes them once they are filled. Three tables must
 * agree. layoutIdMap gives each layout an index. The switch in getDataBinder needs a case for that
 * index with the layout's tag and binding class. InnerLayoutIdLookup maps the same tag back to the
 * resource id. Adding or removing a layout means editing all three together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are dense indices 1 to 114. SparseIntArray.get
   * returns 0 for a key it does not hold, which is why no layout is ever given index 0:
   * getDataBinder treats 0 as a layout this mapper does not handle. The argument 114 presizes the
   * array to the exact entry count, so filling it needs no growth.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(114);

  static {
    // Indices follow the alphabetical order of layout names, starting at 1. A new layout can take
    // the next free index, 115, without shifting the others, so no existing case has to be
    // renumbered. If two layouts shared one index they would reach the same case, where the second
    // layout's tag could never match and would always throw.
    layoutIdMap.put(R.layout.activity_call_cancel, 1);
    layoutIdMap.put(R.layout.activity_footprint_test, 2);
    layoutIdMap.put(R.layout.activity_help_desk, 3);
    layoutIdMap.put(R.layout.activity_hidden_config, 4);
    // Worked trace: getDataBinder called with R.layout.activity_home reads 5 from this entry and
    // enters case 5. It returns ActivityHomeBindingImpl when the root view's tag is exactly
    // "layout/activity_home_0".
    layoutIdMap.put(R.layout.activity_home, 5);
    layoutIdMap.put(R.layout.activity_intro, 6);
    layoutIdMap.put(R.layout.activity_message, 7);
    layoutIdMap.put(R.layout.activity_my_info, 8);
    layoutIdMap.put(R.layout.activity_new_terms, 9);
    layoutIdMap.put(R.layout.activity_notification_setting, 10);
    layoutIdMap.put(R.layout.activity_penalty, 11);
    layoutIdMap.put(R.layout.activity_phone_certification, 12);
    layoutIdMap.put(R.layout.activity_registration_complete, 13);
    layoutIdMap.put(R.layout.activity_registration_place, 14);
    layoutIdMap.put(R.layout.activity_request_permission, 15);
    layoutIdMap.put(R.layout.activity_route_select, 16);
    layoutIdMap.put(R.layout.activity_search, 17);
    layoutIdMap.put(R.layout.activity_search_map, 18);
    layoutIdMap.put(R.layout.activity_setting, 19);
    layoutIdMap.put(R.layout.activity_taxi_riding_map, 20);
    layoutIdMap.put(R.layout.activity_terms_agree, 21);
    layoutIdMap.put(R.layout.activity_thanks, 22);
    layoutIdMap.put(R.layout.activity_tid_connect, 23);
    layoutIdMap.put(R.layout.activity_version_information, 24);
    layoutIdMap.put(R.layout.activity_web_view, 25);
    layoutIdMap.put(R.layout.activity_withdrawal, 26);
    // The alphabetical order carries on across name prefixes, so the bottom_sheet layouts follow
    // activity_withdrawal at 26 and occupy 27 to 32. The index itself means nothing beyond being
    // unique and matching its switch case.
    layoutIdMap.put(R.layout.bottom_sheet_dialog_biz_group_select, 27);
    layoutIdMap.put(R.layout.bottom_sheet_dialog_card_select, 28);
    layoutIdMap.put(R.layout.bottom_sheet_dialog_coupon_select, 29);
    layoutIdMap.put(R.layout.bottom_sheet_dialog_tmembership_select, 30);
    layoutIdMap.put(R.layout.bottom_sheet_items, 31);
    layoutIdMap.put(R.layout.bottom_sheet_passenger_request, 32);
    layoutIdMap.put(R.layout.content_hidden_config, 33);
    layoutIdMap.put(R.layout.dialog_common_alert, 34);
    // Dialog layouts take 34 to 37, and dislike_list_item at 38 sorts between them and the
    // fragment layouts.
    layoutIdMap.put(R.layout.dialog_loading, 35);
    layoutIdMap.put(R.layout.dialog_marketing_alert, 36);
    layoutIdMap.put(R.layout.dialog_service_finish, 37);
    layoutIdMap.put(R.layout.dislike_list_item, 38);
    // Fragment layouts hold 39 to 56. Example: R.layout.fragment_taxi_call maps to 53 and
    // fragment_taxi_call_waiting to 54. They are two separate entries even though one name starts
    // with the other, since the key is the resource id and not the name.
    layoutIdMap.put(R.layout.fragment_announce_call_cancel, 39);
    layoutIdMap.put(R.layout.fragment_announce_call_fail, 40);
    layoutIdMap.put(R.layout.fragment_app_pay_management, 41);
    layoutIdMap.put(R.layout.fragment_biz_pin_check, 42);
    layoutIdMap.put(R.layout.fragment_biz_taxi_info, 43);
    layoutIdMap.put(R.layout.fragment_biz_taxi_register, 44);
    layoutIdMap.put(R.layout.fragment_card_select, 45);
    layoutIdMap.put(R.layout.fragment_common, 46);
    layoutIdMap.put(R.layout.fragment_menu, 47);
    layoutIdMap.put(R.layout.fragment_message, 48);
    layoutIdMap.put(R.layout.fragment_pay, 49);
    layoutIdMap.put(R.layout.fragment_search_history, 50);
    layoutIdMap.put(R.layout.fragment_search_result, 51);
    layoutIdMap.put(R.layout.fragment_search_suggestion, 52);
    layoutIdMap.put(R.layout.fragment_taxi_call, 53);
    layoutIdMap.put(R.layout.fragment_taxi_call_waiting, 54);
    layoutIdMap.put(R.layout.fragment_taxi_riding, 55);
    layoutIdMap.put(R.layout.fragment_waiting, 56);
    layoutIdMap.put(R.layout.group_term_item, 57);
    // Holder layouts take 58 to 77. Example: R.layout.holder_card_item yields 64, and case 64
    // builds HolderCardItemBindingImpl for a view tagged "layout/holder_card_item_0".
    layoutIdMap.put(R.layout.holder_biz_group_info, 58);
    layoutIdMap.put(R.layout.holder_biz_group_select_item, 59);
    layoutIdMap.put(R.layout.holder_biz_register_term, 60);
    layoutIdMap.put(R.layout.holder_biz_using_result, 61);
    layoutIdMap.put(R.layout.holder_biz_using_result_empty, 62);
    layoutIdMap.put(R.layout.holder_call_cancel_reason_item, 63);
    layoutIdMap.put(R.layout.holder_card_item, 64);
    layoutIdMap.put(R.layout.holder_card_pay_management, 65);
    layoutIdMap.put(R.layout.holder_coupon_select_item, 66);
    layoutIdMap.put(R.layout.holder_coupon_select_no_apply_item, 67);
    layoutIdMap.put(R.layout.holder_menu_item, 68);
    layoutIdMap.put(R.layout.holder_message_chat, 69);
    layoutIdMap.put(R.layout.holder_pay_select_card, 70);
    layoutIdMap.put(R.layout.holder_pay_select_other, 71);
    layoutIdMap.put(R.layout.holder_permission_list_footer, 72);
    layoutIdMap.put(R.layout.holder_permission_list_item, 73);
    layoutIdMap.put(R.layout.holder_recent_destination, 74);
    layoutIdMap.put(R.layout.holder_route_info_item, 75);
    layoutIdMap.put(R.layout.holder_tmembership_select_item, 76);
    layoutIdMap.put(R.layout.holder_tmembership_select_no_apply_item, 77);
    layoutIdMap.put(R.layout.intro_guide_view, 78);
    // Item layouts take 79 to 85, and the layout_ prefixed ones that follow take 86 to 94.
    layoutIdMap.put(R.layout.item_passenger_request, 79);
    layoutIdMap.put(R.layout.item_passenger_request_icon, 80);
    layoutIdMap.put(R.layout.item_search_history_poi, 81);
    layoutIdMap.put(R.layout.item_search_loading, 82);
    layoutIdMap.put(R.layout.item_search_main_result, 83);
    layoutIdMap.put(R.layout.item_search_sub_result, 84);
    layoutIdMap.put(R.layout.item_search_suggestion, 85);
    layoutIdMap.put(R.layout.layout_biz_personal_card, 86);
    layoutIdMap.put(R.layout.layout_biz_public_corp_card, 87);
    layoutIdMap.put(R.layout.layout_recent_destination_item, 88);
    layoutIdMap.put(R.layout.layout_taxi_call_departure, 89);
    layoutIdMap.put(R.layout.layout_taxi_call_destination, 90);
    layoutIdMap.put(R.layout.layout_taxi_call_pay_option, 91);
    layoutIdMap.put(R.layout.layout_taxi_call_pay_option_personal_payment, 92);
    layoutIdMap.put(R.layout.layout_taxi_call_route_option, 93);
    layoutIdMap.put(R.layout.layout_trial_banner_item, 94);
    layoutIdMap.put(R.layout.notification_big, 95);
    layoutIdMap.put(R.layout.notification_small, 96);
    // Popup layouts take 97 to 106. Example: R.layout.popup_month_picker yields 99, which case 99
    // checks against the tag "layout/popup_month_picker_0".
    layoutIdMap.put(R.layout.popup_coupon_registration, 97);
    layoutIdMap.put(R.layout.popup_message_received, 98);
    layoutIdMap.put(R.layout.popup_month_picker, 99);
    layoutIdMap.put(R.layout.popup_reason_for_use_registration, 100);
    layoutIdMap.put(R.layout.popup_silent_taxi_info, 101);
    layoutIdMap.put(R.layout.popup_trial_first_class_taxi_info, 102);
    layoutIdMap.put(R.layout.popup_trial_taxi_info, 103);
    layoutIdMap.put(R.layout.popup_trial_ut_taxi_info, 104);
    layoutIdMap.put(R.layout.popup_window_pay_option_ut_tooltip, 105);
    layoutIdMap.put(R.layout.popup_window_route_tooltip, 106);
    // The remaining layouts, 107 to 114, share no prefix. registration_place_item at 107 is a
    // different key from activity_registration_place at 14, even though one name contains the
    // other.
    layoutIdMap.put(R.layout.registration_place_item, 107);
    layoutIdMap.put(R.layout.ride_history_item, 108);
    layoutIdMap.put(R.layout.service_item_list, 109);
    layoutIdMap.put(R.layout.single_term_item, 110);
    layoutIdMap.put(R.layout.terms_item, 111);
    layoutIdMap.put(R.layout.tooltip_passenger_request, 112);
    layoutIdMap.put(R.layout.tooltip_simple_text, 113);
    // 114 is the highest index and equals the presize given to this array and to the tag map. If
    // layouts are added, those sizes only affect growth during filling, not which lookups succeed.
    layoutIdMap.put(R.layout.view_sliding_popup, 114);
  }

  /**
   * Builds the binding object for a layout inflated as a single root view. The resource id becomes
   * the private index; an id missing from layoutIdMap gives 0, and the method returns null without
   * reading the view. For a listed layout the view must carry a tag equal to "layout/<name>_0". A
   * null tag throws RuntimeException, and any other value throws IllegalArgumentException naming
   * the layout and the tag received. Example: R.layout.fragment_pay → 49 → tag
   * "layout/fragment_pay_0" → new FragmentPayBindingImpl(component, view).
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missed lookup yields 0 instead of throwing, so unknown ids need no separate contains
    // check.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Only a positive index belongs to this mapper. A 0 skips the tag check and the switch and
    // ends in the null return.
    if(localizedLayoutId > 0) {
      // The tag is read only after the index check, so views of layouts this mapper does not list
      // never need a tag for this method to return.
      final Object tag = view.getTag();
      // With no tag, none of the expected strings can match. The method therefore fails before the
      // switch with a plain RuntimeException, distinct from the IllegalArgumentException that a
      // wrong but present tag gets inside a case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // cases are the internal indices from layoutIdMap, not resource ids
      switch(localizedLayoutId) {
        // Every case has the same shape: compare the tag with one literal, return the binding on a
        // match, otherwise throw. equals is called on the literal, so a tag that is not a String
        // is compared without a cast and simply fails the match.
        case 1: {
          if ("layout/activity_call_cancel_0".equals(tag)) {
            // The binding receives the view the caller already holds together with the caller's
            // component; nothing is inflated in this method.
            return new ActivityCallCancelBindingImpl(component, view);
          }
          // Throwing rather than returning null ends the call. The index already proved the layout
          // belongs to this mapper, so a mismatched tag is reported as an error instead of being
          // passed over.
          throw new IllegalArgumentException("The tag for activity_call_cancel is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_footprint_test_0".equals(tag)) {
            return new ActivityFootprintTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_footprint_test is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_help_desk_0".equals(tag)) {
            return new ActivityHelpDeskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_desk is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_hidden_config_0".equals(tag)) {
            return new ActivityHiddenConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hidden_config is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          // Example: a view tagged "layout/activity_intro_0" passed together with
          // R.layout.activity_home reaches this line. It throws with the message "The tag for
          // activity_home is invalid. Received: layout/activity_intro_0".
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/activity_intro_0".equals(tag)) {
            return new ActivityIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/activity_my_info_0".equals(tag)) {
            return new ActivityMyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_info is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/activity_new_terms_0".equals(tag)) {
            return new ActivityNewTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_terms is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/activity_notification_setting_0".equals(tag)) {
            return new ActivityNotificationSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_setting is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/activity_penalty_0".equals(tag)) {
            return new ActivityPenaltyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_penalty is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/activity_phone_certification_0".equals(tag)) {
            return new ActivityPhoneCertificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_certification is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/activity_registration_complete_0".equals(tag)) {
            return new ActivityRegistrationCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration_complete is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/activity_registration_place_0".equals(tag)) {
            return new ActivityRegistrationPlaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration_place is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/activity_request_permission_0".equals(tag)) {
            return new ActivityRequestPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_request_permission is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/activity_route_select_0".equals(tag)) {
            return new ActivityRouteSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_route_select is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/activity_search_map_0".equals(tag)) {
            return new ActivitySearchMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_map is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/activity_taxi_riding_map_0".equals(tag)) {
            return new ActivityTaxiRidingMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_taxi_riding_map is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/activity_terms_agree_0".equals(tag)) {
            return new ActivityTermsAgreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms_agree is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/activity_thanks_0".equals(tag)) {
            return new ActivityThanksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_thanks is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/activity_tid_connect_0".equals(tag)) {
            return new ActivityTidConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tid_connect is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/activity_version_information_0".equals(tag)) {
            return new ActivityVersionInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_version_information is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/activity_withdrawal_0".equals(tag)) {
            return new ActivityWithdrawalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdrawal is invalid. Received: " + tag);
        }
        // The bottom sheet cases begin here. As elsewhere, the tag text must match the layout name
        // exactly, including the "layout/" prefix and the trailing "_0".
        case 27: {
          if ("layout/bottom_sheet_dialog_biz_group_select_0".equals(tag)) {
            return new BottomSheetDialogBizGroupSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_dialog_biz_group_select is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/bottom_sheet_dialog_card_select_0".equals(tag)) {
            return new BottomSheetDialogCardSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_dialog_card_select is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/bottom_sheet_dialog_coupon_select_0".equals(tag)) {
            return new BottomSheetDialogCouponSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_dialog_coupon_select is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/bottom_sheet_dialog_tmembership_select_0".equals(tag)) {
            return new BottomSheetDialogTmembershipSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_dialog_tmembership_select is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/bottom_sheet_items_0".equals(tag)) {
            return new BottomSheetItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_items is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/bottom_sheet_passenger_request_0".equals(tag)) {
            return new BottomSheetPassengerRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_passenger_request is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/content_hidden_config_0".equals(tag)) {
            return new ContentHiddenConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_hidden_config is invalid. Received: " + tag);
        }
        // Dialog cases 34 to 37 follow the same compare, return or throw pattern. Example:
        // R.layout.dialog_loading reaches case 35 and needs the tag "layout/dialog_loading_0".
        case 34: {
          if ("layout/dialog_common_alert_0".equals(tag)) {
            return new DialogCommonAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_alert is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/dialog_marketing_alert_0".equals(tag)) {
            return new DialogMarketingAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_marketing_alert is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/dialog_service_finish_0".equals(tag)) {
            return new DialogServiceFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_service_finish is invalid. Received: " + tag);
        }
        // Example: a view tagged "layout/dislike_list_item_0" but passed with
        // R.layout.holder_menu_item lands in case 68 instead of this one, because the case is
        // chosen by the layout id. It then fails there on the tag check.
        case 38: {
          if ("layout/dislike_list_item_0".equals(tag)) {
            return new DislikeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dislike_list_item is invalid. Received: " + tag);
        }
        // The fragment cases run from 39 to 56, each accepting one full tag string.
        case 39: {
          if ("layout/fragment_announce_call_cancel_0".equals(tag)) {
            return new FragmentAnnounceCallCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_announce_call_cancel is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/fragment_announce_call_fail_0".equals(tag)) {
            return new FragmentAnnounceCallFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_announce_call_fail is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/fragment_app_pay_management_0".equals(tag)) {
            return new FragmentAppPayManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_pay_management is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/fragment_biz_pin_check_0".equals(tag)) {
            return new FragmentBizPinCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_biz_pin_check is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/fragment_biz_taxi_info_0".equals(tag)) {
            return new FragmentBizTaxiInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_biz_taxi_info is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/fragment_biz_taxi_register_0".equals(tag)) {
            return new FragmentBizTaxiRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_biz_taxi_register is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/fragment_card_select_0".equals(tag)) {
            return new FragmentCardSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_select is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/fragment_common_0".equals(tag)) {
            return new FragmentCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/fragment_pay_0".equals(tag)) {
            return new FragmentPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/fragment_search_history_0".equals(tag)) {
            return new FragmentSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_history is invalid. Received: " + tag);
        }
        case 51: {
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new FragmentSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/fragment_search_suggestion_0".equals(tag)) {
            return new FragmentSearchSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_suggestion is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/fragment_taxi_call_0".equals(tag)) {
            return new FragmentTaxiCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_taxi_call is invalid. Received: " + tag);
        }
        // fragment_taxi_call_waiting is separate from fragment_taxi_call at 53. equals compares
        // whole strings, so "layout/fragment_taxi_call_0" can never pass this check even though
        // the two names share a start.
        case 54: {
          if ("layout/fragment_taxi_call_waiting_0".equals(tag)) {
            return new FragmentTaxiCallWaitingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_taxi_call_waiting is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/fragment_taxi_riding_0".equals(tag)) {
            return new FragmentTaxiRidingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_taxi_riding is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/fragment_waiting_0".equals(tag)) {
            return new FragmentWaitingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_waiting is invalid. Received: " + tag);
        }
        case 57: {
          if ("layout/group_term_item_0".equals(tag)) {
            return new GroupTermItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_term_item is invalid. Received: " + tag);
        }
        case 58: {
          if ("layout/holder_biz_group_info_0".equals(tag)) {
            return new HolderBizGroupInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_biz_group_info is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout/holder_biz_group_select_item_0".equals(tag)) {
            return new HolderBizGroupSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_biz_group_select_item is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout/holder_biz_register_term_0".equals(tag)) {
            return new HolderBizRegisterTermBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_biz_register_term is invalid. Received: " + tag);
        }
        case 61: {
          if ("layout/holder_biz_using_result_0".equals(tag)) {
            return new HolderBizUsingResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_biz_using_result is invalid. Received: " + tag);
        }
        // holder_biz_using_result_empty is its own layout with its own tag. The tag of case 61 is
        // a shorter string and therefore fails this comparison, just as this tag fails case 61's.
        case 62: {
          if ("layout/holder_biz_using_result_empty_0".equals(tag)) {
            return new HolderBizUsingResultEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_biz_using_result_empty is invalid. Received: " + tag);
        }
        case 63: {
          if ("layout/holder_call_cancel_reason_item_0".equals(tag)) {
            return new HolderCallCancelReasonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_call_cancel_reason_item is invalid. Received: " + tag);
        }
        case 64: {
          if ("layout/holder_card_item_0".equals(tag)) {
            return new HolderCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_card_item is invalid. Received: " + tag);
        }
        case 65: {
          if ("layout/holder_card_pay_management_0".equals(tag)) {
            return new HolderCardPayManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_card_pay_management is invalid. Received: " + tag);
        }
        case 66: {
          if ("layout/holder_coupon_select_item_0".equals(tag)) {
            return new HolderCouponSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_coupon_select_item is invalid. Received: " + tag);
        }
        // The no_apply coupon holder at 67 is distinct from the coupon holder at 66. A view from
        // either layout must be passed with its own resource id to reach the right case.
        case 67: {
          if ("layout/holder_coupon_select_no_apply_item_0".equals(tag)) {
            return new HolderCouponSelectNoApplyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_coupon_select_no_apply_item is invalid. Received: " + tag);
        }
        case 68: {
          if ("layout/holder_menu_item_0".equals(tag)) {
            return new HolderMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_menu_item is invalid. Received: " + tag);
        }
        case 69: {
          if ("layout/holder_message_chat_0".equals(tag)) {
            return new HolderMessageChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_message_chat is invalid. Received: " + tag);
        }
        case 70: {
          if ("layout/holder_pay_select_card_0".equals(tag)) {
            return new HolderPaySelectCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_pay_select_card is invalid. Received: " + tag);
        }
        case 71: {
          if ("layout/holder_pay_select_other_0".equals(tag)) {
            return new HolderPaySelectOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_pay_select_other is invalid. Received: " + tag);
        }
        case 72: {
          if ("layout/holder_permission_list_footer_0".equals(tag)) {
            return new HolderPermissionListFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_permission_list_footer is invalid. Received: " + tag);
        }
        case 73: {
          if ("layout/holder_permission_list_item_0".equals(tag)) {
            return new HolderPermissionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_permission_list_item is invalid. Received: " + tag);
        }
        case 74: {
          if ("layout/holder_recent_destination_0".equals(tag)) {
            return new HolderRecentDestinationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_recent_destination is invalid. Received: " + tag);
        }
        case 75: {
          if ("layout/holder_route_info_item_0".equals(tag)) {
            return new HolderRouteInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_route_info_item is invalid. Received: " + tag);
        }
        case 76: {
          if ("layout/holder_tmembership_select_item_0".equals(tag)) {
            return new HolderTmembershipSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_tmembership_select_item is invalid. Received: " + tag);
        }
        case 77: {
          if ("layout/holder_tmembership_select_no_apply_item_0".equals(tag)) {
            return new HolderTmembershipSelectNoApplyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_tmembership_select_no_apply_item is invalid. Received: " + tag);
        }
        // Case 78 sits between the holder cases, which end at 77, and the item cases, which start
        // at 79, following the alphabetical numbering of layoutIdMap.
        case 78: {
          if ("layout/intro_guide_view_0".equals(tag)) {
            return new IntroGuideViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for intro_guide_view is invalid. Received: " + tag);
        }
        case 79: {
          if ("layout/item_passenger_request_0".equals(tag)) {
            return new ItemPassengerRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_passenger_request is invalid. Received: " + tag);
        }
        // item_passenger_request_icon at 80 is separate from item_passenger_request at 79; each
        // check accepts only its own full tag.
        case 80: {
          if ("layout/item_passenger_request_icon_0".equals(tag)) {
            return new ItemPassengerRequestIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_passenger_request_icon is invalid. Received: " + tag);
        }
        case 81: {
          if ("layout/item_search_history_poi_0".equals(tag)) {
            return new ItemSearchHistoryPoiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_history_poi is invalid. Received: " + tag);
        }
        case 82: {
          if ("layout/item_search_loading_0".equals(tag)) {
            return new ItemSearchLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_loading is invalid. Received: " + tag);
        }
        case 83: {
          if ("layout/item_search_main_result_0".equals(tag)) {
            return new ItemSearchMainResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_main_result is invalid. Received: " + tag);
        }
        case 84: {
          if ("layout/item_search_sub_result_0".equals(tag)) {
            return new ItemSearchSubResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_sub_result is invalid. Received: " + tag);
        }
        case 85: {
          if ("layout/item_search_suggestion_0".equals(tag)) {
            return new ItemSearchSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_suggestion is invalid. Received: " + tag);
        }
        case 86: {
          if ("layout/layout_biz_personal_card_0".equals(tag)) {
            return new LayoutBizPersonalCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_biz_personal_card is invalid. Received: " + tag);
        }
        case 87: {
          if ("layout/layout_biz_public_corp_card_0".equals(tag)) {
            return new LayoutBizPublicCorpCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_biz_public_corp_card is invalid. Received: " + tag);
        }
        case 88: {
          if ("layout/layout_recent_destination_item_0".equals(tag)) {
            return new LayoutRecentDestinationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recent_destination_item is invalid. Received: " + tag);
        }
        case 89: {
          if ("layout/layout_taxi_call_departure_0".equals(tag)) {
            return new LayoutTaxiCallDepartureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_taxi_call_departure is invalid. Received: " + tag);
        }
        case 90: {
          if ("layout/layout_taxi_call_destination_0".equals(tag)) {
            return new LayoutTaxiCallDestinationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_taxi_call_destination is invalid. Received: " + tag);
        }
        case 91: {
          if ("layout/layout_taxi_call_pay_option_0".equals(tag)) {
            return new LayoutTaxiCallPayOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_taxi_call_pay_option is invalid. Received: " + tag);
        }
        // The personal payment variant at 92 has a binding class of its own, distinct from the pay
        // option layout at 91, even though its name extends that one.
        case 92: {
          if ("layout/layout_taxi_call_pay_option_personal_payment_0".equals(tag)) {
            return new LayoutTaxiCallPayOptionPersonalPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_taxi_call_pay_option_personal_payment is invalid. Received: " + tag);
        }
        case 93: {
          if ("layout/layout_taxi_call_route_option_0".equals(tag)) {
            return new LayoutTaxiCallRouteOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_taxi_call_route_option is invalid. Received: " + tag);
        }
        case 94: {
          if ("layout/layout_trial_banner_item_0".equals(tag)) {
            return new LayoutTrialBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trial_banner_item is invalid. Received: " + tag);
        }
        // Cases 95 and 96 cover the two notification layouts, each with its own tag and binding
        // class.
        case 95: {
          if ("layout/notification_big_0".equals(tag)) {
            return new NotificationBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_big is invalid. Received: " + tag);
        }
        case 96: {
          if ("layout/notification_small_0".equals(tag)) {
            return new NotificationSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_small is invalid. Received: " + tag);
        }
        // Popup cases run from 97 to 106; case 99 for popup_month_picker is reached from
        // R.layout.popup_month_picker through layoutIdMap.
        case 97: {
          if ("layout/popup_coupon_registration_0".equals(tag)) {
            return new PopupCouponRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_coupon_registration is invalid. Received: " + tag);
        }
        case 98: {
          if ("layout/popup_message_received_0".equals(tag)) {
            return new PopupMessageReceivedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_message_received is invalid. Received: " + tag);
        }
        case 99: {
          if ("layout/popup_month_picker_0".equals(tag)) {
            return new PopupMonthPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_month_picker is invalid. Received: " + tag);
        }
        case 100: {
          if ("layout/popup_reason_for_use_registration_0".equals(tag)) {
            return new PopupReasonForUseRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_reason_for_use_registration is invalid. Received: " + tag);
        }
        case 101: {
          if ("layout/popup_silent_taxi_info_0".equals(tag)) {
            return new PopupSilentTaxiInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_silent_taxi_info is invalid. Received: " + tag);
        }
        case 102: {
          if ("layout/popup_trial_first_class_taxi_info_0".equals(tag)) {
            return new PopupTrialFirstClassTaxiInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_trial_first_class_taxi_info is invalid. Received: " + tag);
        }
        case 103: {
          if ("layout/popup_trial_taxi_info_0".equals(tag)) {
            return new PopupTrialTaxiInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_trial_taxi_info is invalid. Received: " + tag);
        }
        case 104: {
          if ("layout/popup_trial_ut_taxi_info_0".equals(tag)) {
            return new PopupTrialUtTaxiInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_trial_ut_taxi_info is invalid. Received: " + tag);
        }
        case 105: {
          if ("layout/popup_window_pay_option_ut_tooltip_0".equals(tag)) {
            return new PopupWindowPayOptionUtTooltipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_window_pay_option_ut_tooltip is invalid. Received: " + tag);
        }
        case 106: {
          if ("layout/popup_window_route_tooltip_0".equals(tag)) {
            return new PopupWindowRouteTooltipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_window_route_tooltip is invalid. Received: " + tag);
        }
        // Case 107 starts the layouts with no shared prefix. Example: R.layout.ride_history_item
        // maps to 108, whose case needs "layout/ride_history_item_0".
        case 107: {
          if ("layout/registration_place_item_0".equals(tag)) {
            return new RegistrationPlaceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for registration_place_item is invalid. Received: " + tag);
        }
        case 108: {
          if ("layout/ride_history_item_0".equals(tag)) {
            return new RideHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ride_history_item is invalid. Received: " + tag);
        }
        case 109: {
          if ("layout/service_item_list_0".equals(tag)) {
            return new ServiceItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_item_list is invalid. Received: " + tag);
        }
        case 110: {
          if ("layout/single_term_item_0".equals(tag)) {
            return new SingleTermItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_term_item is invalid. Received: " + tag);
        }
        case 111: {
          if ("layout/terms_item_0".equals(tag)) {
            return new TermsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for terms_item is invalid. Received: " + tag);
        }
        case 112: {
          if ("layout/tooltip_passenger_request_0".equals(tag)) {
            return new TooltipPassengerRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tooltip_passenger_request is invalid. Received: " + tag);
        }
        case 113: {
          if ("layout/tooltip_simple_text_0".equals(tag)) {
            return new TooltipSimpleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tooltip_simple_text is invalid. Received: " + tag);
        }
        // Case 114 is the last, matching the highest index in layoutIdMap. A layout added with
        // index 115 needs its own case after this one; otherwise its views would skip the switch
        // and fall to the null return.
        case 114: {
          if ("layout/view_sliding_popup_0".equals(tag)) {
            return new ViewSlidingPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sliding_popup is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the index is 0, meaning the layout is not in layoutIdMap; every index 1 to
    // 114 either returns a binding or throws inside its case.
    return null;
  }

  /**
   * Variant for a layout whose root consists of several views, given in views. A null or empty
   * array returns null before any lookup. Otherwise the same index lookup applies, and for a
   * listed layout only the first view's tag is checked; a null tag there throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes first, so reading views[0] below cannot go past the end of an empty
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the other views are not checked here.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Reached for layouts not in layoutIdMap and, since the switch above lists no cases, also for
    // listed layouts whose first view has a tag.
    return null;
  }

  /**
   * Reverse of the tag check: turns a root view's tag into its R.layout id. A null tag returns 0
   * without touching InnerLayoutIdLookup, and so without loading it. A tag not in the map also
   * gives 0. Example: "layout/popup_month_picker_0" returns R.layout.popup_month_picker, while
   * "layout/popup_month_picker_1" returns 0, since only "_0" tags are listed.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here runs the static initialiser of InnerLayoutIdLookup. Its 114 entries
    // are therefore built on the first non-null lookup rather than when this mapper is created.
    Integer tmpVal = InnerLayoutIdLookup.layoutIdByTag.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing tag is mapped to 0
    // explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup, which the first call
   * initialises. SparseArray.get returns null for an id it does not hold, so any id outside 0 to
   * 35 yields null. Example: 33 returns "viewModel" and 34 returns "vm".
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.keys.get(localId);
  }

  /**
   * Returns a new list on each call, holding new instances of three mappers in a fixed order: the
   * library's base adapters mapper, TaxiDataBinderMapper and the DataBinderMapperImpl of another
   * package. getDataBinder returns null for layout ids absent from layoutIdMap, so layouts outside
   * the 114 listed must be resolved by some other mapper, such as these. The list is presized to 3
   * to match the adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The fully qualified name is needed because the enclosing class has the same simple name,
    // DataBinderMapperImpl, so this one cannot be imported.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new TaxiDataBinderMapper());
    // For the same reason, this mapper also shares the simple name DataBinderMapperImpl with the
    // enclosing class and must be named in full.
    result.add(new com.skt.tmaptaxi.tmapview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the tag map in a nested class means, by Java's class initialisation rules, that it is
   * filled only when getLayoutId first reads it. Code that only calls getDataBinder never causes
   * it to be built.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings compared in getDataBinder; values are the same R.layout ids
     * that key layoutIdMap. The initial capacity 114 gives a table of 128 buckets with a resize
     * threshold of 96 at the default load factor. Filling all 114 entries therefore triggers one
     * resize, which changes only speed, not results.
     */
    static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(114);

    static {
      // Each key must equal, character for character, the literal in the matching switch case. A
      // layout present in layoutIdMap but left out here still binds through getDataBinder, yet
      // getLayoutId returns 0 for its tag.
      layoutIdByTag.put("layout/activity_call_cancel_0", R.layout.activity_call_cancel);
      layoutIdByTag.put("layout/activity_footprint_test_0", R.layout.activity_footprint_test);
      layoutIdByTag.put("layout/activity_help_desk_0", R.layout.activity_help_desk);
      layoutIdByTag.put("layout/activity_hidden_config_0", R.layout.activity_hidden_config);
      layoutIdByTag.put("layout/activity_home_0", R.layout.activity_home);
      layoutIdByTag.put("layout/activity_intro_0", R.layout.activity_intro);
      layoutIdByTag.put("layout/activity_message_0", R.layout.activity_message);
      layoutIdByTag.put("layout/activity_my_info_0", R.layout.activity_my_info);
      layoutIdByTag.put("layout/activity_new_terms_0", R.layout.activity_new_terms);
      layoutIdByTag.put("layout/activity_notification_setting_0", R.layout.activity_notification_setting);
      layoutIdByTag.put("layout/activity_penalty_0", R.layout.activity_penalty);
      layoutIdByTag.put("layout/activity_phone_certification_0", R.layout.activity_phone_certification);
      layoutIdByTag.put("layout/activity_registration_complete_0", R.layout.activity_registration_complete);
      layoutIdByTag.put("layout/activity_registration_place_0", R.layout.activity_registration_place);
      layoutIdByTag.put("layout/activity_request_permission_0", R.layout.activity_request_permission);
      layoutIdByTag.put("layout/activity_route_select_0", R.layout.activity_route_select);
      layoutIdByTag.put("layout/activity_search_0", R.layout.activity_search);
      layoutIdByTag.put("layout/activity_search_map_0", R.layout.activity_search_map);
      layoutIdByTag.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutIdByTag.put("layout/activity_taxi_riding_map_0", R.layout.activity_taxi_riding_map);
      layoutIdByTag.put("layout/activity_terms_agree_0", R.layout.activity_terms_agree);
      layoutIdByTag.put("layout/activity_thanks_0", R.layout.activity_thanks);
      layoutIdByTag.put("layout/activity_tid_connect_0", R.layout.activity_tid_connect);
      layoutIdByTag.put("layout/activity_version_information_0", R.layout.activity_version_information);
      layoutIdByTag.put("layout/activity_web_view_0", R.layout.activity_web_view);
      layoutIdByTag.put("layout/activity_withdrawal_0", R.layout.activity_withdrawal);
      layoutIdByTag.put("layout/bottom_sheet_dialog_biz_group_select_0", R.layout.bottom_sheet_dialog_biz_group_select);
      layoutIdByTag.put("layout/bottom_sheet_dialog_card_select_0", R.layout.bottom_sheet_dialog_card_select);
      layoutIdByTag.put("layout/bottom_sheet_dialog_coupon_select_0", R.layout.bottom_sheet_dialog_coupon_select);
      layoutIdByTag.put("layout/bottom_sheet_dialog_tmembership_select_0", R.layout.bottom_sheet_dialog_tmembership_select);
      layoutIdByTag.put("layout/bottom_sheet_items_0", R.layout.bottom_sheet_items);
      layoutIdByTag.put("layout/bottom_sheet_passenger_request_0", R.layout.bottom_sheet_passenger_request);
      layoutIdByTag.put("layout/content_hidden_config_0", R.layout.content_hidden_config);
      layoutIdByTag.put("layout/dialog_common_alert_0", R.layout.dialog_common_alert);
      layoutIdByTag.put("layout/dialog_loading_0", R.layout.dialog_loading);
      layoutIdByTag.put("layout/dialog_marketing_alert_0", R.layout.dialog_marketing_alert);
      layoutIdByTag.put("layout/dialog_service_finish_0", R.layout.dialog_service_finish);
      layoutIdByTag.put("layout/dislike_list_item_0", R.layout.dislike_list_item);
      layoutIdByTag.put("layout/fragment_announce_call_cancel_0", R.layout.fragment_announce_call_cancel);
      layoutIdByTag.put("layout/fragment_announce_call_fail_0", R.layout.fragment_announce_call_fail);
      layoutIdByTag.put("layout/fragment_app_pay_management_0", R.layout.fragment_app_pay_management);
      layoutIdByTag.put("layout/fragment_biz_pin_check_0", R.layout.fragment_biz_pin_check);
      layoutIdByTag.put("layout/fragment_biz_taxi_info_0", R.layout.fragment_biz_taxi_info);
      layoutIdByTag.put("layout/fragment_biz_taxi_register_0", R.layout.fragment_biz_taxi_register);
      layoutIdByTag.put("layout/fragment_card_select_0", R.layout.fragment_card_select);
      layoutIdByTag.put("layout/fragment_common_0", R.layout.fragment_common);
      layoutIdByTag.put("layout/fragment_menu_0", R.layout.fragment_menu);
      layoutIdByTag.put("layout/fragment_message_0", R.layout.fragment_message);
      layoutIdByTag.put("layout/fragment_pay_0", R.layout.fragment_pay);
      layoutIdByTag.put("layout/fragment_search_history_0", R.layout.fragment_search_history);
      layoutIdByTag.put("layout/fragment_search_result_0", R.layout.fragment_search_result);
      layoutIdByTag.put("layout/fragment_search_suggestion_0", R.layout.fragment_search_suggestion);
      layoutIdByTag.put("layout/fragment_taxi_call_0", R.layout.fragment_taxi_call);
      layoutIdByTag.put("layout/fragment_taxi_call_waiting_0", R.layout.fragment_taxi_call_waiting);
      layoutIdByTag.put("layout/fragment_taxi_riding_0", R.layout.fragment_taxi_riding);
      layoutIdByTag.put("layout/fragment_waiting_0", R.layout.fragment_waiting);
      // Example: "layout/group_term_item_0" maps to R.layout.group_term_item, which layoutIdMap
      // turns into 57, so both directions agree on the same layout.
      layoutIdByTag.put("layout/group_term_item_0", R.layout.group_term_item);
      layoutIdByTag.put("layout/holder_biz_group_info_0", R.layout.holder_biz_group_info);
      layoutIdByTag.put("layout/holder_biz_group_select_item_0", R.layout.holder_biz_group_select_item);
      layoutIdByTag.put("layout/holder_biz_register_term_0", R.layout.holder_biz_register_term);
      layoutIdByTag.put("layout/holder_biz_using_result_0", R.layout.holder_biz_using_result);
      layoutIdByTag.put("layout/holder_biz_using_result_empty_0", R.layout.holder_biz_using_result_empty);
      layoutIdByTag.put("layout/holder_call_cancel_reason_item_0", R.layout.holder_call_cancel_reason_item);
      layoutIdByTag.put("layout/holder_card_item_0", R.layout.holder_card_item);
      layoutIdByTag.put("layout/holder_card_pay_management_0", R.layout.holder_card_pay_management);
      layoutIdByTag.put("layout/holder_coupon_select_item_0", R.layout.holder_coupon_select_item);
      layoutIdByTag.put("layout/holder_coupon_select_no_apply_item_0", R.layout.holder_coupon_select_no_apply_item);
      layoutIdByTag.put("layout/holder_menu_item_0", R.layout.holder_menu_item);
      layoutIdByTag.put("layout/holder_message_chat_0", R.layout.holder_message_chat);
      layoutIdByTag.put("layout/holder_pay_select_card_0", R.layout.holder_pay_select_card);
      layoutIdByTag.put("layout/holder_pay_select_other_0", R.layout.holder_pay_select_other);
      layoutIdByTag.put("layout/holder_permission_list_footer_0", R.layout.holder_permission_list_footer);
      layoutIdByTag.put("layout/holder_permission_list_item_0", R.layout.holder_permission_list_item);
      layoutIdByTag.put("layout/holder_recent_destination_0", R.layout.holder_recent_destination);
      layoutIdByTag.put("layout/holder_route_info_item_0", R.layout.holder_route_info_item);
      layoutIdByTag.put("layout/holder_tmembership_select_item_0", R.layout.holder_tmembership_select_item);
      layoutIdByTag.put("layout/holder_tmembership_select_no_apply_item_0", R.layout.holder_tmembership_select_no_apply_item);
      layoutIdByTag.put("layout/intro_guide_view_0", R.layout.intro_guide_view);
      layoutIdByTag.put("layout/item_passenger_request_0", R.layout.item_passenger_request);
      layoutIdByTag.put("layout/item_passenger_request_icon_0", R.layout.item_passenger_request_icon);
      layoutIdByTag.put("layout/item_search_history_poi_0", R.layout.item_search_history_poi);
      layoutIdByTag.put("layout/item_search_loading_0", R.layout.item_search_loading);
      layoutIdByTag.put("layout/item_search_main_result_0", R.layout.item_search_main_result);
      layoutIdByTag.put("layout/item_search_sub_result_0", R.layout.item_search_sub_result);
      layoutIdByTag.put("layout/item_search_suggestion_0", R.layout.item_search_suggestion);
      layoutIdByTag.put("layout/layout_biz_personal_card_0", R.layout.layout_biz_personal_card);
      layoutIdByTag.put("layout/layout_biz_public_corp_card_0", R.layout.layout_biz_public_corp_card);
      layoutIdByTag.put("layout/layout_recent_destination_item_0", R.layout.layout_recent_destination_item);
      layoutIdByTag.put("layout/layout_taxi_call_departure_0", R.layout.layout_taxi_call_departure);
      layoutIdByTag.put("layout/layout_taxi_call_destination_0", R.layout.layout_taxi_call_destination);
      layoutIdByTag.put("layout/layout_taxi_call_pay_option_0", R.layout.layout_taxi_call_pay_option);
      layoutIdByTag.put("layout/layout_taxi_call_pay_option_personal_payment_0", R.layout.layout_taxi_call_pay_option_personal_payment);
      layoutIdByTag.put("layout/layout_taxi_call_route_option_0", R.layout.layout_taxi_call_route_option);
      layoutIdByTag.put("layout/layout_trial_banner_item_0", R.layout.layout_trial_banner_item);
      layoutIdByTag.put("layout/notification_big_0", R.layout.notification_big);
      layoutIdByTag.put("layout/notification_small_0", R.layout.notification_small);
      layoutIdByTag.put("layout/popup_coupon_registration_0", R.layout.popup_coupon_registration);
      layoutIdByTag.put("layout/popup_message_received_0", R.layout.popup_message_received);
      layoutIdByTag.put("layout/popup_month_picker_0", R.layout.popup_month_picker);
      layoutIdByTag.put("layout/popup_reason_for_use_registration_0", R.layout.popup_reason_for_use_registration);
      layoutIdByTag.put("layout/popup_silent_taxi_info_0", R.layout.popup_silent_taxi_info);
      layoutIdByTag.put("layout/popup_trial_first_class_taxi_info_0", R.layout.popup_trial_first_class_taxi_info);
      layoutIdByTag.put("layout/popup_trial_taxi_info_0", R.layout.popup_trial_taxi_info);
      layoutIdByTag.put("layout/popup_trial_ut_taxi_info_0", R.layout.popup_trial_ut_taxi_info);
      layoutIdByTag.put("layout/popup_window_pay_option_ut_tooltip_0", R.layout.popup_window_pay_option_ut_tooltip);
      layoutIdByTag.put("layout/popup_window_route_tooltip_0", R.layout.popup_window_route_tooltip);
      layoutIdByTag.put("layout/registration_place_item_0", R.layout.registration_place_item);
      layoutIdByTag.put("layout/ride_history_item_0", R.layout.ride_history_item);
      layoutIdByTag.put("layout/service_item_list_0", R.layout.service_item_list);
      layoutIdByTag.put("layout/single_term_item_0", R.layout.single_term_item);
      layoutIdByTag.put("layout/terms_item_0", R.layout.terms_item);
      layoutIdByTag.put("layout/tooltip_passenger_request_0", R.layout.tooltip_passenger_request);
      layoutIdByTag.put("layout/tooltip_simple_text_0", R.layout.tooltip_simple_text);
      // The last entry pairs with index 114 in layoutIdMap. Both tables list layouts in the same
      // alphabetical order, so comparing them position by position shows a missing or extra entry.
      layoutIdByTag.put("layout/view_sliding_popup_0", R.layout.view_sliding_popup);
    }
  }

  /**
   * Names the numeric ids of binding variables and is filled when convertBrIdToString first reads
   * it. Ids run from 0 to 35 with no gaps; after 0, names follow alphabetical order.
   */
  private static class InnerBrLookup {
    /**
     * 36 presizes the array for ids 0 to 35. SparseArray keeps its keys sorted and finds them by
     * binary search, so a lookup searches the key list rather than indexing directly by id.
     */
    static final SparseArray<String> keys = new SparseArray<String>(36);

    static {
      // Id 0 holds "_all" rather than a variable name, so named variables start at 1 with
      // "callOptionVm".
      keys.put(0, "_all");
      keys.put(1, "callOptionVm");
      keys.put(2, "card");
      keys.put(3, "cardModel");
      keys.put(4, "checked");
      keys.put(5, "clickListener");
      keys.put(6, "complete");
      keys.put(7, "departureVm");
      keys.put(8, "destinationVm");
      keys.put(9, "history");
      keys.put(10, "information");
      keys.put(11, "isVisible");
      keys.put(12, "item");
      keys.put(13, "listener");
      keys.put(14, "menuModel");
      keys.put(15, "message1");
      keys.put(16, "message2");
      keys.put(17, "message3");
      // Example: convertBrIdToString(18) returns "model" and 12 returns "item". Look-alike names
      // such as "vm" at 34 and "viewModel" at 33 are separate entries with separate ids.
      keys.put(18, "model");
      keys.put(19, "navigation");
      keys.put(20, "parentViewModel");
      keys.put(21, "payOptionVm");
      keys.put(22, "poi");
      keys.put(23, "popupView");
      keys.put(24, "position");
      keys.put(25, "presenter");
      keys.put(26, "request");
      keys.put(27, "routeOptionVm");
      keys.put(28, "searching");
      keys.put(29, "suggestion");
      keys.put(30, "term");
      keys.put(31, "url");
      keys.put(32, "userInfoModel");
      keys.put(33, "viewModel");
      keys.put(34, "vm");
      // 35 is the highest id, so convertBrIdToString(36) or any negative id returns null.
      keys.put(35, "waiting");
    }
  }
}
