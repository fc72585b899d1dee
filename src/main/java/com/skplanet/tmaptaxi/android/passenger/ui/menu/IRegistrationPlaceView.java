/*
 * View contract that receives the list of MyPlaceData entries to display.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

import java.util.List;

public interface IRegistrationPlaceView extends ICommonUseCaseView {
    void showPlaces(List<MyPlaceData> places);
}
