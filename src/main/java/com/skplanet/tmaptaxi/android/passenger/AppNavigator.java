/*
 * Turns each navigation request into an Android intent. Each method builds an explicit intent for
 * the target activity and puts its arguments into extras under string keys. It then starts the
 * intent from the current activity, either plainly or for a result with the caller's request code,
 * and returnSearchResult and returnSearchResultWithKey are the side that hands a result back. Deep
 * link forwarding goes through the private attachDeepLinkUri helper, which reads the URI extra
 * from the current activity's own intent. Four methods (goToLogin, goToHome, goToTaxiCall,
 * goToErrorPopup) add CLEAR_TASK and so reset the back stack instead of pushing onto it. goToLogin
 * and clearCurrentTask check for null, and launch takes its own Context, but the other methods
 * that use getActivity() call into it unchecked, so they need an attached activity.
 */
package com.skplanet.tmaptaxi.android.passenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.skplanet.tmaptaxi.android.passenger.business.CallUseCase;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.view.DevMainActivity;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.view.HiddenConfigActivity;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.view.TaxiFeatureActivity;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.type.TermsSubType;
import com.skplanet.tmaptaxi.android.passenger.transport.webview.WebViewUrlConstantsUser;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.BizTaxiActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.SubmitInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.INavigator;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.PenaltyActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.RequestPermissionActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.intro.IntroActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.ErrorPopupActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.NewTermsActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.PhoneCertificationActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.RegistrationCompleteActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.TIdConnectActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.TermsAgreeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.TermsAgreeDetailActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.AppPayManagementActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.CardSelectActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.EventActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.FaqActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.HelpDeskActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.InAppBrowserActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.MyInfoActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.NoticeActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.NotificationSettingActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.RegistrationPlaceActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.ServiceInformationActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.SettingActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.VersionInformationActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.view.WithdrawalActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.search.SearchResultReturnData;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchType;
import com.skplanet.tmaptaxi.android.passenger.ui.search.view.SearchActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.search.view.SearchMapActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.complete.RatingActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.CallCancelActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.ChatMessageActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.TaxiRidingMapActivity;
import com.skt.tts.commonlib.util.ScreenUtils;
import com.skt.tts.commonlib.util.StringUtil;
import com.skt.tts.commonlib.pattern.BaseNavigator;

/**
 * Opens each screen of the passenger app from the activity returned by getActivity(). Only some
 * methods forward the current deep link URI, and a transition is applied only where a ScreenUtils
 * call follows the start.
 */
public class AppNavigator extends BaseNavigator implements INavigator {
    @Override
    public void goToPage(int index) {
    }

    /**
     * Starts the permission screen for a result and forwards any deep link URI. The outcome
     * reaches the calling activity's onActivityResult under the requestCode given here.
     */
    @Override
    public void goToRequestPermissionForResult(int requestCode) {
        Intent intent = new Intent(getActivity(), RequestPermissionActivity.class);
        attachDeepLinkUri(intent);
        getActivity().startActivityForResult(intent, requestCode);
        ScreenUtils.slideInFromBottom(getActivity());
    }

    @Override
    public void goToRequestPermission() {
        Intent intent = new Intent(getActivity(), RequestPermissionActivity.class);
        attachDeepLinkUri(intent);
        // This extra is the only difference from goToRequestPermissionForResult. Unlike that
        // method, this launch is not for a result.
        intent.putExtra("extra_key_from_home", true);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromBottom(getActivity());
    }

    /**
     * Forwards the deep link URI, as goToTermsAgree, goToRegistrationComplete and goToRevisedTerms
     * also do, so the URI survives each of these steps.
     */
    @Override
    public void goToPhoneCertification() {
        Intent intent = new Intent(getActivity(), PhoneCertificationActivity.class);
        attachDeepLinkUri(intent);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToRegistrationComplete() {
        Intent intent = new Intent(getActivity(), RegistrationCompleteActivity.class);
        attachDeepLinkUri(intent);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    /**
     * finishAffinity finishes this activity and the activities below it in the task that share its
     * affinity. It starts nothing new, and the null check makes the call a no-op when no activity
     * is attached.
     */
    @Override
    public void clearCurrentTask() {
        if (getActivity() != null)
            getActivity().finishAffinity();
    }

    @Override
    public void goToTermsAgree(SubmitInfo submitInfo) {
        Intent intent = new Intent(getActivity(), TermsAgreeActivity.class);
        attachDeepLinkUri(intent);
        // putExtra only accepts the SubmitInfo if it is Parcelable or Serializable, and the terms
        // screen reads it back under the key submit_info.
        intent.putExtra("submit_info", submitInfo);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToTermsAgreeDetail(String termsId) {
        Intent intent = new Intent(getActivity(), TermsAgreeDetailActivity.class);
        // This detail screen does not receive the deep link URI. A null termsId leaves the extra
        // out entirely instead of storing a null value.
        if (termsId != null)
            intent.putExtra("extra_key_terms_id", termsId);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToLogin() {
        // Returns silently when no activity is attached, because the intent needs a Context.
        // Otherwise it restarts at the intro screen and carries any deep link URI along.
        if (getActivity() == null)
            return;
        Intent intent = new Intent(getActivity(), IntroActivity.class);
        attachDeepLinkUri(intent);
        // The whole task is cleared, so the intro screen becomes its only activity and Back cannot
        // return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }

    @Override
    public void goToRevisedTerms() {
        Intent intent = new Intent(getActivity(), NewTermsActivity.class);
        // The subtype is fixed to MODIFIED here. goToTermsDetail takes it from the caller instead
        // and waits for a result without forwarding the deep link.
        intent.putExtra("EXTRA_KEY_TERMS_SUBTYPE", TermsSubType.MODIFIED);
        attachDeepLinkUri(intent);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToTermsDetail(int requestCode, TermsSubType termsSubType) {
        Intent intent = new Intent(getActivity(), NewTermsActivity.class);
        intent.putExtra("EXTRA_KEY_TERMS_SUBTYPE", termsSubType);
        getActivity().startActivityForResult(intent, requestCode);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToRating(int rating) {
        Intent intent = new Intent(getActivity(), RatingActivity.class);
        // The rating is passed through unchanged under RATING, with no range check.
        intent.putExtra("RATING", rating);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToNotice(String noticeId) {
        Intent intent = new Intent(getActivity(), NoticeActivity.class);
        // Only ids that pass StringUtil.isNotEmpty are put, so for a null or empty id the notice
        // screen gets no KEY_NOTICE_ID extra.
        if (StringUtil.isNotEmpty(noticeId))
            intent.putExtra("KEY_NOTICE_ID", noticeId);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToFaq() {
        Intent intent = new Intent(getActivity(), FaqActivity.class);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToEvent(String eventPath) {
        // No slash is inserted between the web URL and "event/", so any separator has to come from
        // getWebUrl(). For example, a web URL W and eventPath "42" give W + "event/42".
        StringBuilder stringBuilder = new StringBuilder(ReleaseManager.getInstance().getWebUrl());
        // A null path becomes empty, so the URL ends in "event/" instead of "event/null".
        if (eventPath == null)
            eventPath = "";
        String url = stringBuilder.append("event/").append(eventPath).toString();
        Intent intent = new Intent(getActivity(), EventActivity.class);
        // The event screen is given an empty title, not a missing one, and the URL is the only
        // content extra.
        intent.putExtra("extra_key_title", "");
        intent.putExtra("extra_key_url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToCustomerCenter() {
        Intent intent = new Intent(getActivity(), HelpDeskActivity.class);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToSetting() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToTerms() {
        Intent intent = new Intent(getActivity(), ServiceInformationActivity.class);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void openWebHome() {
        // Goes through openWebPage to openWebView, which turns the null title into an empty one
        // and leaves the title unfixed.
        openWebPage(WebViewUrlConstantsUser.BASE_URL);
    }

    @Override
    public void reopenHome() {
        openHome(false);
    }

    /**
     * reopenHome passes false, and callers that want home to force a call synchronization pass
     * true. Either way the value travels as a boolean extra, together with any deep link URI.
     */
    public void openHome(boolean forceCallSynchronization) {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        attachDeepLinkUri(intent);
        intent.putExtra("extra_key_is_force_call_synchronization", forceCallSynchronization);
        // Without CLEAR_TASK, activities above an existing home instance are finished and the rest
        // of the task is kept. goToHome clears the whole task instead.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }

    @Override
    public void goToHome() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        attachDeepLinkUri(intent);
        // This adds CLEAR_TASK, so home becomes the only activity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }

    @Override
    public void goToTaxiCall(double departureLatitude, double departureLongitude, String departureName, double destinationLatitude, double destinationLongitude, String destinationName) {
        // Sends the departure and destination coordinates and names to the home screen as six
        // separate extras, without validation and without the deep link URI. Its flags match
        // goToHome, so home starts alone in a fresh task with this route.
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.putExtra("extra_key_departure_latitude", departureLatitude);
        intent.putExtra("extra_key_departure_longitude", departureLongitude);
        intent.putExtra("extra_key_departure_name", departureName);
        intent.putExtra("extra_key_destination_latitude", destinationLatitude);
        intent.putExtra("extra_key_destination_longitude", destinationLongitude);
        intent.putExtra("extra_key_destination_name", destinationName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }

    @Override
    public void goToDeveloperMenu() {
        Intent intent = new Intent(getActivity(), DevMainActivity.class);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromBottom(getActivity());
    }

    @Override
    public void goToTaxiRidingMap(double latitude, double longitude) {
        Intent intent = new Intent(getActivity(), TaxiRidingMapActivity.class);
        // These keys are taxi-specific and differ from the extra_key_latitude and
        // extra_key_longitude keys that the map search screen receives.
        intent.putExtra("extra_key_taxi_latitude", latitude);
        intent.putExtra("extra_key_taxi_longitude", longitude);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromBottom(getActivity());
    }

    @Override
    public void goToTaxiFeature() {
        Intent intent = new Intent(getActivity(), TaxiFeatureActivity.class);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromBottom(getActivity());
    }

    @Override
    public void goToSettingPlace() {
        Intent intent = new Intent(getActivity(), RegistrationPlaceActivity.class);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToVersion() {
        Intent intent = new Intent(getActivity(), VersionInformationActivity.class);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToSettingAlarm() {
        Intent intent = new Intent(getActivity(), NotificationSettingActivity.class);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToWithdrawal() {
        Intent intent = new Intent(getActivity(), WithdrawalActivity.class);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToCallCancel() {
        Intent intent = new Intent(getActivity(), CallCancelActivity.class);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromBottom(getActivity());
    }

    /**
     * The three search entry points open the same SearchActivity and differ in the SearchType
     * singleton under search_where. Only the origin and destination searches also set the
     * user-interaction flag.
     */
    @Override
    public void goToFavoriteSearch(int requestCode) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("search_where", SearchType.Favorite.INSTANCE);
        getActivity().startActivityForResult(intent, requestCode);
        ScreenUtils.slideInFromRight(getActivity());
    }

    /**
     * Passes the search entry and a start position as raw doubles. goToMapPositionZoom adds only a
     * zoom level, and goToLocationEdit sends a LocationMapper under extra_key_location instead, so
     * the map screen receives one of these forms depending on the caller.
     */
    @Override
    public void goToMapPosition(int requestCode, int searchEntry, double latitude, double longitude) {
        Intent intent = new Intent(getActivity(), SearchMapActivity.class);
        intent.putExtra("extra_key_search_entry", searchEntry);
        intent.putExtra("extra_key_latitude", latitude);
        intent.putExtra("extra_key_longitude", longitude);
        getActivity().startActivityForResult(intent, requestCode);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToMapPositionZoom(int requestCode, int searchEntry, double latitude, double longitude, int zoomLevel) {
        Intent intent = new Intent(getActivity(), SearchMapActivity.class);
        intent.putExtra("extra_key_search_entry", searchEntry);
        intent.putExtra("extra_key_latitude", latitude);
        intent.putExtra("extra_key_longitude", longitude);
        intent.putExtra("extra_key_zoom_level", zoomLevel);
        getActivity().startActivityForResult(intent, requestCode);
        ScreenUtils.slideInFromRight(getActivity());
    }

    /**
     * putExtra accepts the LocationMapper only if it is Parcelable or Serializable. No coordinate
     * extras are set here.
     */
    @Override
    public void goToLocationEdit(int requestCode, int searchEntry, LocationMapper location) {
        Intent intent = new Intent(getActivity(), SearchMapActivity.class);
        intent.putExtra("extra_key_search_entry", searchEntry);
        intent.putExtra("extra_key_location", location);
        getActivity().startActivityForResult(intent, requestCode);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToOriginSearch(int requestCode) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("search_where", SearchType.Origin.INSTANCE);
        getActivity().startActivityForResult(intent, requestCode);
        ScreenUtils.slideInFromRight(getActivity());
        // Once either origin or destination search has been opened, the user-interaction flag is
        // set and stays true. Nothing here ever resets it.
        if (!StatusRepository.isUserInteractionStarted())
            StatusRepository.setUserInteractionStarted(true);
    }

    @Override
    public void goToDestinationSearch(int requestCode) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // Same as goToOriginSearch except for the destination search type, including the
        // user-interaction flag update.
        intent.putExtra("search_where", SearchType.Destination.INSTANCE);
        getActivity().startActivityForResult(intent, requestCode);
        ScreenUtils.slideInFromRight(getActivity());
        if (!StatusRepository.isUserInteractionStarted())
            StatusRepository.setUserInteractionStarted(true);
    }

    @Override
    public void returnSearchResult(SearchResultReturnData result) {
        Intent intent = (new Intent()).putExtra("extra_key_search_result", result);
        // This only sets the result, so the caller still has to finish the activity to deliver it.
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Adds the favorite play type under its own key. It uses the same RESULT_OK code and the same
     * search result key as returnSearchResult, and it also only sets the result without finishing.
     */
    @Override
    public void returnSearchResultWithKey(SearchResultReturnData result, String favoritePlayType) {
        Intent intent = new Intent();
        intent.putExtra("extra_key_search_result", result);
        intent.putExtra("extra_key_favorite_play_type", favoritePlayType);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void goToPenalty() {
        Intent intent = new Intent(getActivity(), PenaltyActivity.class);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromBottom(getActivity());
    }

    @Override
    public void openWebView(String title, String url, boolean fixTitle) {
        // A null title becomes an empty string, so the title extra is always a String. The url is
        // passed as given, and fixTitle goes along as a boolean.
        if (title == null)
            title = "";
        Intent intent = new Intent(getActivity(), InAppBrowserActivity.class);
        intent.putExtra("extra_key_title", title)
                .putExtra("extra_key_url", url)
                .putExtra("extra_key_fix_title", fixTitle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void openWebPage(String url) {
        // Passes a null title, which openWebView replaces with an empty one, and false for
        // fixTitle.
        openWebView(null, url, false);
    }

    @Override
    public void goToHiddenConfig() {
        Intent intent = new Intent(getActivity(), HiddenConfigActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Starts the browser for a result with a fixed request code of 0, so the caller's
     * onActivityResult sees requestCode 0. No title extra is set, only the URL and the action
     * mode.
     */
    @Override
    public void openDriverRating(String url, int actionMode) {
        Intent intent = new Intent(getActivity(), InAppBrowserActivity.class);
        intent.putExtra("extra_key_url", url)
                .putExtra("EXTRA_KEY_ACTION_MODE", actionMode);
        getActivity().startActivityForResult(intent, 0);
        ScreenUtils.slideInFromRight(getActivity());
    }

    /**
     * This overload leaves EXTRA_KEY_CONNECT_PROCESS unset, while the other one puts the caller's
     * value.
     */
    @Override
    public void goToPaymentRegisterWizard() {
        Intent intent = new Intent(getActivity(), TIdConnectActivity.class);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToPaymentRegisterWizard(int connectProcess) {
        Intent intent = new Intent(getActivity(), TIdConnectActivity.class);
        // The connect process value is passed through unchecked. goToBizCardRegisterWizard always
        // sends 1.
        intent.putExtra("EXTRA_KEY_CONNECT_PROCESS", connectProcess);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToMyInfo() {
        Intent intent = new Intent(getActivity(), MyInfoActivity.class);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToAppPayManagement() {
        Intent intent = new Intent(getActivity(), AppPayManagementActivity.class);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    /**
     * The two overloads differ only in whether a result is awaited under requestCode. Both put the
     * CallUseCase under key_call_use_case, so it must be Parcelable or Serializable.
     */
    @Override
    public void goToCardSelect(CallUseCase callUseCase) {
        Intent intent = new Intent(getActivity(), CardSelectActivity.class);
        intent.putExtra("key_call_use_case", callUseCase);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToCardSelect(CallUseCase callUseCase, int requestCode) {
        Intent intent = new Intent(getActivity(), CardSelectActivity.class);
        intent.putExtra("key_call_use_case", callUseCase);
        getActivity().startActivityForResult(intent, requestCode);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToErrorPopup(int errorType, String message) {
        Intent intent = new Intent(getActivity(), ErrorPopupActivity.class);
        intent.putExtra("EXTRA_ERROR_TYPE", errorType);
        // The error popup clears the whole task, so Back has no earlier screen to return to. Only
        // the error type is put in the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }

    @Override
    public void goToChatMessage() {
        Intent intent = new Intent(getActivity(), ChatMessageActivity.class);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    /**
     * Restarts the app through its own launcher intent from any Context, so no attached activity
     * is needed. NEW_TASK is required because a context that is not an activity can start an
     * activity only with that flag, and a null context does nothing.
     */
    @Override
    public void launch(Context context) {
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Both BizTaxi entry points open BizTaxiActivity and choose its mode with a ViewType value
     * under key_of_view_type. Only the information view also receives the employee number.
     */
    @Override
    public void goToBizTaxiRegister() {
        Intent intent = new Intent(getActivity(), BizTaxiActivity.class);
        intent.putExtra("key_of_view_type", BizTaxiActivity.ViewType.REGISTER);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    @Override
    public void goToBizTaxiInformation(String employeeNumber) {
        Intent intent = new Intent(getActivity(), BizTaxiActivity.class);
        intent.putExtra("key_of_view_type", BizTaxiActivity.ViewType.INFORMATION);
        intent.putExtra("key_of_employee_number", employeeNumber);
        getActivity().startActivity(intent);
        ScreenUtils.slideInFromRight(getActivity());
    }

    /**
     * Always sends connect process 1 and marks the flow as a business card with
     * EXTRA_KEY_IS_BIZ_CARD. Unlike goToPaymentRegisterWizard, it waits for a result under the
     * caller's requestCode.
     */
    @Override
    public void goToBizCardRegisterWizard(int requestCode) {
        Intent intent = new Intent(getActivity(), TIdConnectActivity.class);
        intent.putExtra("EXTRA_KEY_CONNECT_PROCESS", 1);
        intent.putExtra("EXTRA_KEY_IS_BIZ_CARD", true);
        getActivity().startActivityForResult(intent, requestCode);
        ScreenUtils.slideInFromRight(getActivity());
    }

    // Carries the deep link URI of the current screen over to the next one.
    private void attachDeepLinkUri(Intent intent) {
        // Each early return leaves the intent untouched: there is no intent, no current activity,
        // or no intent behind that activity. The URI keeps passing from screen to screen only
        // while each step calls this helper, so a step that skips it, such as
        // goToTermsAgreeDetail, ends the chain.
        if (intent == null)
            return;
        if (getActivity() == null)
            return;
        if (getActivity().getIntent() == null)
            return;
        // The URI is read and written under the same key. getParcelableExtra gives null when the
        // key is absent, and then nothing is added.
        Uri uri = (Uri) getActivity().getIntent().getParcelableExtra("key_deep_link_URI");
        if (uri != null)
            intent.putExtra("key_deep_link_URI", uri);
    }
}
