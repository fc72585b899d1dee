/*
 * View contract that shows the current and latest version strings, with separate calls controlling
 * whether the update control is visible and whether it is enabled.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

public interface IVersionInformationView extends ICommonUseCaseView {
    void showCurrentVersion(String version);
    void setUpdateVisible(boolean visible);


    void showLatestVersion(String version);
    void setUpdateEnabled(boolean enabled);
}
