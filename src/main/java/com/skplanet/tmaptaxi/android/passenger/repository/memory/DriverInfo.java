/*
 * Keeps the assigned driver and vehicle for the current call and posts itself after each change to
 * a LiveData owned by its creator. Two feeds update it: updateFromActiveCall takes the full
 * active-call data, and updateFromTaxiCallStatus takes the live status, which alone carries
 * remaining time and distance. reset clears it. Each update sets offlinePayment from the payment
 * data and posts the same mutable instance, so observers read its current fields rather than a
 * snapshot.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.memory;

import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.PayOptionData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel.TaxiCallStatusDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CallVehicleData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TrialRideBannersData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TrialRideInformationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.ActiveCallData;

import java.util.List;

public class DriverInfo implements IDriverInfo {
    /**
     * Supplied by the creator; this object only posts to it.
     */
    private final MutableLiveData<IDriverInfo> driverInfoLiveData;
    private long driverId;
    private String driverName;
    private String licensePlateNumber;
    private String taxiTypeName;
    private String modelName;
    private String driverMdn;
    private String profileImageUrl;
    private int remainTime;
    private int distance;
    private boolean hearingImpaired;
    private boolean trialRide;
    private String carvatarUrl;
    private List<TrialRideBannersData> trialRideBanners;
    private String brandName;
    private boolean offlinePayment;

    public DriverInfo(MutableLiveData<IDriverInfo> driverInfoLiveData) {
        this.driverId = 0L;
        // -1 marks remaining time and distance as unknown, apart from a real zero.
        this.remainTime = -1;
        this.distance = -1;

        this.driverInfoLiveData = driverInfoLiveData;
    }

    /**
     * Returns the fields to the constructor's no-driver values and posts, so observers see the
     * driver removed.
     */
    public void reset() {
        this.driverId = 0L;
        this.driverName = null;
        this.licensePlateNumber = null;
        this.taxiTypeName = null;
        this.modelName = null;
        this.driverMdn = null;
        this.profileImageUrl = null;
        this.remainTime = -1;
        this.distance = -1;
        this.trialRide = false;
        this.carvatarUrl = null;
        this.trialRideBanners = null;
        this.brandName = null;
        this.offlinePayment = false;
        driverInfoLiveData.postValue( this );
    }

    public void updateFromActiveCall(ActiveCallData activeCallData) {
        CallVehicleData driver = activeCallData.getDriver();
        PayOptionData payOptionData = activeCallData.getPaymentInfo();
        // Example: no payment info gives true, a payment code that maps to APP_PAYMENT gives
        // false, and any other code, on-site included, gives true.
        this.offlinePayment = payOptionData == null
                || PaymentParameter.PaymentType.fromCode(payOptionData.getPaymentType()) != PaymentParameter.PaymentType.APP_PAYMENT;

        if (driver != null) {
            this.driverId = driver.getDriverId();
            this.driverName = driver.getDriverName();
            this.licensePlateNumber = driver.getLicensePlateNumber();
            this.taxiTypeName = driver.getTaxiTypeName();
            this.modelName = driver.getModelName();
            this.driverMdn = driver.getDriverMdn();
            this.profileImageUrl = driver.getProfileImageUrl();
            this.hearingImpaired = driver.isHearingImpaired();
            this.trialRide = driver.isTrialRide();
            // Trial-ride extras are filled only when the flag is true; otherwise the earlier
            // carvatar, banners and brand stay until reset.
            if (this.trialRide) {
                TrialRideInformationData trialRideInformation = driver.getTrialRideInformation();
                this.carvatarUrl = trialRideInformation.getCarvatarUrl();
                this.trialRideBanners = trialRideInformation.getTrialRideBanners();
                this.brandName = trialRideInformation.getBrandName();
            }
        } else {
            // A missing driver clears every driver field; reset posts too, and the post below
            // sends the same instance again.
            this.reset();
        }
        driverInfoLiveData.postValue(this);
    }

    public void updateFromTaxiCallStatus(TaxiCallStatusDto taxiCallStatusDto) {
        TaxiCallStatusDto.DriverDto driver = taxiCallStatusDto.getDriver();
        // The status DTO states app payment directly as a flag, so no payment-code lookup is
        // needed here.
        this.offlinePayment = !taxiCallStatusDto.isAppPayment();
        if (driver != null) {
            this.driverId = driver.getDriverId();
            this.driverName = driver.getDriverName();
            this.licensePlateNumber = driver.getLicensePlateNumber();
            this.taxiTypeName = driver.getTaxiTypeName();
            this.modelName = driver.getModelName();
            this.driverMdn = driver.getDriverMdn();
            this.profileImageUrl = driver.getProfileImageUrl();
            // Only this feed sets remaining time and distance; updateFromActiveCall leaves them as
            // they were.
            this.remainTime = taxiCallStatusDto.getRemainTime();
            this.distance = taxiCallStatusDto.getDistance();
            this.hearingImpaired = driver.isHearingImpaired();
            // Once trialRide is true it stays true, with its first extras, until reset. Example: a
            // status with the flag on followed by one with it off leaves trialRide true.
            if (!this.trialRide) {
                this.trialRide = driver.isTrialRide();
                if (this.trialRide) {
                    TaxiCallStatusDto.TrialRideInformationData trialRideInformation = driver.getTrialRideInformation();
                    this.carvatarUrl = trialRideInformation.getCarvatarUrl();
                    this.trialRideBanners = trialRideInformation.getTrialRideBanners();
                    this.brandName = trialRideInformation.getBrandName();
                }
            }
        }

        driverInfoLiveData.postValue(this);
    }


    @Override
    public long getDriverId() {
        return driverId;
    }

    @Override
    public String getDriverName() {
        return driverName;
    }

    @Override
    public String getBrandName() {
        return brandName;
    }

    @Override
    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    @Override
    public String getModelName() {
        return modelName;
    }

    @Override
    public String getDriverMdn() {
        return driverMdn;
    }

    @Override
    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    @Override
    public boolean isHearingImpaired() {
        return hearingImpaired;
    }

    @Override
    public int getRemainTime() {
        return remainTime;
    }

    /**
     * Changes the value without posting, so observers see it only with the next update or reset.
     */
    @Override
    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    @Override
    public boolean isTrialRide() {
        return trialRide;
    }

    @Override
    public String getCarvatarUrl() {
        return carvatarUrl;
    }

    @Override
    public List<TrialRideBannersData> getTrialRideBanners() {
        return trialRideBanners;
    }

    @Override
    public boolean isOfflinePayment() {
        return offlinePayment;
    }

    /**
     * The call and status data carry no contract flag, so no driver counts as a contract taxi.
     */
    @Override
    public boolean isContractTaxi() {
        return false;
    }

    /** The driver data the app receives carries no ETA text and no rating: the riding screen keeps its ETA and asks for the rating. */
    @Override
    public String getEta() {
        return null;
    }

    @Override
    public String getAssignedEta() {
        return null;
    }

    @Override
    public boolean isRated() {
        return false;
    }

    @Override
    public String toString() {
        return "DriverInfo{" +
                "mDriverId=" + driverId +
                '}';
    }
}
