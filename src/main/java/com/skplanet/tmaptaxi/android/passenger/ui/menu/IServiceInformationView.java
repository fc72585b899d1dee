/*
 * View contract that receives a list of ServiceInformationItemData, a class that declares no
 * members.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

import java.util.List;

public interface IServiceInformationView extends ICommonUseCaseView {
    void showServiceInformation(List<ServiceInformationItemData> items);
}
