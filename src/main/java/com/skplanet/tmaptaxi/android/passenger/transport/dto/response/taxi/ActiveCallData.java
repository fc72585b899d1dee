/*
 * Describes a taxi call that is still in progress, as Jackson reads it from a response. It gathers
 * the start and end locations, the route path, status and phase strings, the assigned driver
 * vehicle, payment details, business-taxi data and the expected trip. Each getter returns its
 * field directly, so nested objects are shared with the caller, not copied. Primitive fields fall
 * back to 0 or false when their key is absent, while object fields stay null.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CallBizTaxiData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.PayOptionData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallRequestForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CallVehicleData;

public class ActiveCallData {
    /**
     * The call id is an int while passengerId is a long, so the two cannot be swapped without a
     * cast.
     */
    @JsonProperty("callId") private int mCallId;
    @JsonProperty("passengerId") private long mPassengerId;
    @JsonProperty("startLocation") private LocationData mStartLocation;
    @JsonProperty("endLocation") private LocationData mEndLocation;
    @JsonProperty("destCityName") private String mDestCityName;
    /**
     * The JSON key keeps its Dto suffix. Only the annotation ties it to this field.
     */
    @JsonProperty("callRoutePathDto") private ActiveCallRoutePathData mCallRoutePathDto;
    @JsonProperty("status") private String mStatus;
    @JsonProperty("phase") private String mPhase;
    /**
     * Primitive, so a response without returnTaxi reads as false rather than unknown.
     */
    @JsonProperty("returnTaxi") private boolean mReturnTaxi;
    @JsonProperty("driver") private CallVehicleData mDriver;
    @JsonProperty("createdAt") private String mCreatedAt;
    @JsonProperty("modifiedAt") private String mModifiedAt;
    @JsonProperty("passengerMdn") private String mPassengerMdn;
    @JsonProperty("paymentInfo") private PayOptionData mPaymentInfo;
    /**
     * Also primitive: an absent appPaySucceed is indistinguishable from a failed app payment.
     */
    @JsonProperty("appPaySucceed") private boolean mAppPaySucceed;
    @JsonProperty("callBizTaxiDto") private CallBizTaxiData mCallBizTaxiDto;
    /**
     * Numeric timestamp, unlike the createdAt and modifiedAt strings. It reads 0 if the key is
     * missing.
     */
    @JsonProperty("timestamp") private long mTimestamp;
    /**
     * Reuses the request form's nested ExpectedTrip type, so the response must match the shape the
     * client sends.
     */
    @JsonProperty("expectedTrip") private CallRequestForm.ExpectedTrip mExpectedTrip;

    public int getCallId() {
        return mCallId;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public String getDestCityName() {
        return mDestCityName;
    }

    public CallVehicleData getDriver() {
        return mDriver;
    }

    public String getModifiedAt() {
        return mModifiedAt;
    }

    public long getPassengerId() {
        return mPassengerId;
    }

    public String getPhase() {
        return mPhase;
    }

    public String getStatus() {
        return mStatus;
    }

    public LocationData getEndLocation() {
        return mEndLocation;
    }

    public String getPassengerMdn() {
        return mPassengerMdn;
    }

    public boolean isReturnTaxi() {
        return mReturnTaxi;
    }

    public LocationData getStartLocation() {
        return mStartLocation;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public PayOptionData getPaymentInfo() {
        return mPaymentInfo;
    }

    public boolean isAppPaySucceed() {
        return mAppPaySucceed;
    }

    public CallBizTaxiData getCallBizTaxiDto() {
        return mCallBizTaxiDto;
    }

    public ActiveCallRoutePathData getCallRoutePathDto() {
        return mCallRoutePathDto;
    }

    public CallRequestForm.ExpectedTrip getExpectedTrip() {
        return mExpectedTrip;
    }
}
