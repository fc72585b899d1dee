/*
 * View contract for the riding screen, built on the common use-case view. It sets the driver
 * phone, car model and ETA as strings. It shows a passenger request and its info list, banners, a
 * rating prompt, and the end and cancel dialogs. It switches progress, the button and the map on
 * or off.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestInfoModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestModel;

import java.util.List;

public interface ITaxiRidingView extends ICommonUseCaseView {
    void setDriverPhone(String phoneNumber);
    void setCarModel(String carModel);
    void setEta(String eta);
    void showRequest(PassengerRequestModel request);
    void showRequestInfo(List<PassengerRequestInfoModel> infos);
    void showRatingInducement();
    void hideProgress();
    void setButtonEnabled(boolean isEnabled);

    void showBanners(List<IDemoBannerModel> banners);
    void setMapVisible(boolean isVisible);
    void showRideEnded();
    void showCancelDialog();
    void showMessage(String title);
}
