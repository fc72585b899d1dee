/*
 * View contract whose switches can be cleared, set together from three booleans, toggled one at a
 * time, and read back through three checked-state queries.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

public interface INotificationSettingView extends ICommonUseCaseView {
    void clearSwitches();
    void setSwitches(boolean push, boolean sms, boolean marketing);


    void toggleSmsSwitch();
    void toggleNightSwitch();

    boolean isPushChecked();
    boolean isSmsChecked();
    boolean isNightChecked();
}
