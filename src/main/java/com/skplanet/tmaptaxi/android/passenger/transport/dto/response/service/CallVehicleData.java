/*
 * Describes the taxi and driver assigned to a call: driver id and name, plate, model, profile
 * image link, taxi type and a hearing impaired flag, plus optional trial ride details. Values are
 * set by Jackson from the annotated keys and exposed through getters.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CallVehicleData {
    @JsonProperty("active")
    private boolean mActive;

    @JsonProperty("driverId")
    private long mDriverId;

    @JsonProperty("driverMdn")
    private String mDriverMdn;

    @JsonProperty("driverName")
    private String mDriverName;

    @JsonProperty("licensePlateNumber")
    private String mLicensePlateNumber;

    @JsonProperty("modelName")
    private String mModelName;

    @JsonProperty("profileImageUrl")
    private String mProfileImageUrl;

    @JsonProperty("taxiTypeName")
    private String mTaxiTypeName;

    @JsonProperty("hearingImpaired")
    private boolean mHearingImpaired;

    /**
     * Null when the server leaves out trial ride details; isTrialRide depends on that.
     */
    @JsonProperty("trialRideInformation")
    private TrialRideInformationData mTrialRideInformation;

    public boolean isActive() {
        return mActive;
    }

    public long getDriverId() {
        return mDriverId;
    }


    public String getDriverMdn() {
        return mDriverMdn;
    }

    public String getDriverName() {
        return mDriverName;
    }

    public String getLicensePlateNumber() {
        return mLicensePlateNumber;
    }

    public String getModelName() {
        return mModelName;
    }

    public String getProfileImageUrl() {
        return mProfileImageUrl;
    }

    public String getTaxiTypeName() {
        return mTaxiTypeName;
    }

    public boolean isHearingImpaired() {
        return mHearingImpaired;
    }

    public TrialRideInformationData getTrialRideInformation() {
        return mTrialRideInformation;
    }

    /**
     * A ride counts as a trial ride purely because the trial ride object was present in the JSON,
     * whatever it contains.
     */
    public boolean isTrialRide() {
        return mTrialRideInformation != null;
    }

}
