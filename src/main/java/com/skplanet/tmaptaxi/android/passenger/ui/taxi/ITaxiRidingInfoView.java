/*
 * View contract for the ride info panel, built on the common use-case view. The fare is a
 * CharSequence, and the driver and car labels are plain strings.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;

public interface ITaxiRidingInfoView extends ICommonUseCaseView {
    void setFareText(CharSequence fareText);
    void setDriverName(String driverName);
    void setCarNumber(String carNumber);
    void setCallEnabled(boolean isCallEnabled);
    void setVisible(boolean visible);
}
