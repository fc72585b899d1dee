package com.skplanet.tmaptaxi.android.passenger.developer.feature;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

public interface ITaxiFeatureView extends ICommonUseCaseView {
    /**
     * Receives the user-type label to display.
     */
    void showUserType(String userType);

}
