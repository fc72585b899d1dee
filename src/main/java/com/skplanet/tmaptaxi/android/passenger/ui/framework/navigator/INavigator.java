/*
 * Declares the screen changes the UI layer may request. Callers reach the implementation through
 * Navigator.getInstance(), and DeepLinkHelper triggers a subset of these methods from link hosts.
 * Several methods take a requestCode, which is the value a caller uses to match the result the
 * screen returns.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator;

import android.content.Context;

import com.skplanet.tmaptaxi.android.passenger.business.CallUseCase;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.type.TermsSubType;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.SubmitInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.search.SearchResultReturnData;

public interface INavigator {
    /**
     * This is the only method here that takes a Context; DeepLinkHelper calls it for launch links
     * even before login or before home is ready.
     */
    void launch(Context context);

    /**
     * DeepLinkHelper calls goToLogin for an unregistered user and reopenHome when home is not
     * ready, each in place of the link's own target.
     */
    void goToLogin();
    void reopenHome();
    void goToDeveloperMenu();
    void goToHome();
    void openWebHome();
    void goToNotice(String noticeId);
    void goToEvent(String eventPath);
    void goToFaq();
    void goToWithdrawal();
    void goToPenalty();
    /**
     * Takes departure and destination as raw coordinates plus names; when it comes from a deep
     * link, a missing coordinate arrives as 0.0 and a missing name as null.
     */
    void goToTaxiCall(double departureLatitude, double departureLongitude, String departureName, double destinationLatitude, double destinationLongitude, String destinationName);
    void goToCardSelect(CallUseCase callUseCase);
    void goToCardSelect(CallUseCase callUseCase, int requestCode);
    void goToTaxiRidingMap(double latitude, double longitude);
    void goToDestinationSearch(int requestCode);
    void goToPaymentRegisterWizard(int connectProcess);

    /**
     * DeepLinkHelper always passes false for fixTitle, and passes a null title for the
     * riding-history and inquiries pages.
     */
    void openWebView(String title, String url, boolean fixTitle);
    /**
     * DeepLinkHelper calls this with action mode 0 for web links whose url contains
     * "driver-rating".
     */
    void openDriverRating(String url, int actionMode);

    void goToSetting();
    void goToSettingPlace();
    void goToSettingAlarm();
    void goToCallCancel();
    void goToCustomerCenter();

    void goToTerms();
    void goToTermsDetail(int requestCode, TermsSubType termsSubType);
    void goToBizCardRegisterWizard(int requestCode);
    void goToFavoriteSearch(int requestCode);

    void goToVersion();
    void goToHiddenConfig();
    void goToMyInfo();
    void goToRevisedTerms();
    void openWebPage(String url);
    /**
     * The apppay_guide deep link calls this no-argument overload.
     */
    void goToPaymentRegisterWizard();

    void returnSearchResult(SearchResultReturnData result);
    void returnSearchResultWithKey(SearchResultReturnData result, String favoritePlayType);

    void goToBizTaxiInformation(String employeeNumber);
    void goToPhoneCertification();

    /**
     * Opens the walkthrough shown once sign-up is done.
     */
    void goToRegistrationComplete();

    /**
     * Closes every activity of the current task.
     */
    void clearCurrentTask();

    void goToRequestPermission();
    void goToAppPayManagement();
    void goToChatMessage();
    void goToBizTaxiRegister();
    void goToPage(int index);
    void goToErrorPopup(int errorType, String message);
    void goToRequestPermissionForResult(int requestCode);
    void goToMapPosition(int requestCode, int searchEntry, double latitude, double longitude);
    void goToMapPositionZoom(int requestCode, int searchEntry, double latitude, double longitude, int zoomLevel);
    void goToTermsAgree(SubmitInfo submitInfo);
    void goToTermsAgreeDetail(String termsId);
    void goToRating(int rating);
    void goToOriginSearch(int requestCode);
    void goToLocationEdit(int requestCode, int searchEntry, LocationMapper location);
    void goToTaxiFeature();
}
