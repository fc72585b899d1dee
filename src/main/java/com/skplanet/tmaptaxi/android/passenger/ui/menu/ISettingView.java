/*
 * View contract that displays a version string and sets a push-enabled flag.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

public interface ISettingView extends ICommonUseCaseView {
    void showVersion(String version);
    void setPushEnabled(boolean enabled);
}
