package com.skplanet.tmaptaxi.android.passenger.repository.memory;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TrialRideBannersData;

import java.util.List;

/**
 * Read side of the assigned driver, as ICallInfo and IPayResultInfo are for the call and the
 * payment result.
 */
public interface IDriverInfo {
    long getDriverId();

    String getDriverName();

    String getBrandName();

    String getLicensePlateNumber();

    String getModelName();

    String getDriverMdn();

    String getProfileImageUrl();

    boolean isHearingImpaired();

    int getRemainTime();

    void setRemainTime(int remainTime);

    boolean isTrialRide();

    String getCarvatarUrl();

    List<TrialRideBannersData> getTrialRideBanners();

    /**
     * The call is paid to the driver on site, not by app payment.
     */
    boolean isOfflinePayment();

    boolean isContractTaxi();

    String getEta();

    String getAssignedEta();

    boolean isRated();
}
