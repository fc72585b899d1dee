package com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator;

import android.content.Context;

import com.skplanet.tmaptaxi.android.passenger.business.CallUseCase;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.type.TermsSubType;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.SubmitInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.search.SearchResultReturnData;

public interface INavigator {
    void launch(Context context);

    void goToLogin();
    void goToSearch();
    void goToAddressSearch();
    void goToHome();
    void goToHomeReset();
    void goToNotice(String seq);
    void goToEvent(String seq);
    void goToSignUp();
    void goToRegistration();
    void goToPromotion();
    void goToTaxiCall(double departureLatitude, double departureLongitude, String departureName, double destinationLatitude, double destinationLongitude, String destinationName);
    void goToCallProgress(CallUseCase useCase);
    void goToCallProgressWithState(CallUseCase useCase, int zoomLevel);
    void goToLocation(double latitude, double longitude);
    void goToPopup(int popupCategory);
    void goToDialog(int dialogType);

    void openWebView(String title, String url, boolean shouldProcessDeepLink);
    void openDriverRating(String url, int callId);

    void goToSetting();
    void goToSettingPlace();
    void goToSettingAlarm();
    void goToEasyMessage();
    void goToCustomerCenter();

    void goToTerms();
    void goToTermsDetail(int type, TermsSubType subType);
    void goToTermsAt(int position);
    void goToPageAt(int page);

    void goToVersion();
    void goToStamp();
    void goToCouponList();
    void goToPaymentSetup();
    void goToPaymentDetail(String cardId);
    void goToPaymentRegisterWizard();

    void returnSearchResult(SearchResultReturnData values);
    void returnSearchResultWithKey(SearchResultReturnData values, String tokenStart);

    void goToGuide(String guide);
    void goToReservation();

    /**
     * Opens the walkthrough shown once sign-up is done.
     */
    void goToRegistrationComplete();

    /**
     * Closes every activity of the current task.
     */
    void clearCurrentTask();

    void goBack();
    void goToFinish();
    void goToExit();
    void goToRefresh();
    void goToPage(int page);
    void goToPageWithTitle(int page, String title);
    void goToPageByIndex(int page);
    void goToMapPosition(int requestCode, int enableLoad, double latitude, double longitude);
    void goToMapPositionZoom(int requestCode, int enableLoad, double latitude, double longitude, int zoomLevel);
    void goToSubmit(SubmitInfo submitInfo);
    void goToUrl(String url);
    void goToTabIndex(int index);
    void goToSettingPage(int curPage);
    void goToLocationEdit(int requestCode, int enableLoad, LocationMapper locationMapper);
    void goToLocationPicker();
}
