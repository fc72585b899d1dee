/*
 * Holds the passenger's current taxi call in memory: call id, flow and phase, route endpoints,
 * payment choice, business-taxi data and expected trip. applyActiveCall fills it from the server's
 * active-call data, reset clears it between calls, and setCallFlow moves the flow and its derived
 * phase together. A reuse mode, entered with reuse and left with endReuse, lets a call be made
 * again. While it is on, reset clears only the call id and applyActiveCall leaves the payment type
 * alone. The call id is mirrored into AppParameterPreference, so getCallId can fall back to the
 * last stored id.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.memory;

import android.text.TextUtils;

import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallFlow;
import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.AddressData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CallBizTaxiData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.PayOptionData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.helper.AddressHelper;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallRequestForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.ActiveCallData;
import com.skplanet.tmaptaxi.android.passenger.ui.constant.TaxiCar;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.DiscountOptionInfo;

public class CallInfo implements ICallInfo {
    /**
     * Zero means no call in memory; getCallId then reads the stored last id instead.
     */
    private long callId = 0L;
    private String callFlow;
    private boolean reused;
    private ReuseType reuseType;
    private boolean returnTaxi;
    private String destCityName;
    private String startAddressName;
    private String endAddressName;
    private LocationMapper startLocation;
    private LocationMapper endLocation;
    private PaymentParameter.PaymentType paymentType;
    private boolean pinAuthorized;
    private String routeOptionName;
    private TaxiCar.Type taxiCarType;
    private DiscountOptionInfo discountOption;
    private CallBizTaxiData callBizTaxi;
    private CallRequestForm.ExpectedTrip expectedTrip;

    /**
     * Derived from the flow by CallFlow.toPhase; reset sets it back to IDLE when not reused.
     */
    private String callState;

    public CallInfo() {
        // A new call starts with on-site payment and flow NONE, while callState stays null until
        // setCallFlow or reset sets it.
        paymentType = PaymentParameter.PaymentType.ON_SITE;
        callFlow = "NONE";
    }

    /**
     * Start/end locations, biz taxi, route option and expected trip keep their old values when
     * missing from the response. Payment type and PIN flag fall back to ON_SITE and false; a reused call keeps its
     * payment type.
     */
    @Override
    public void applyActiveCall(ActiveCallData activeCallData) {
        // setCallId also stores the id through AppParameterPreference, which is what getCallId
        // falls back to.
        this.setCallId(activeCallData.getCallId());
        this.returnTaxi = activeCallData.isReturnTaxi();
        this.destCityName = activeCallData.getDestCityName();

        PayOptionData payOptionData = activeCallData.getPaymentInfo();
        // a call being made again keeps the payment chosen for it (on site, from the waiting screen) against a late answer
        if (!reused) {
            if (payOptionData != null) {
                paymentType = PaymentParameter.PaymentType.fromCode(payOptionData.getPaymentType());
            } else {
                paymentType = PaymentParameter.PaymentType.ON_SITE;
            }
        }

        LocationData locationData = activeCallData.getStartLocation();

        if (locationData != null) {
            startLocation = new LocationMapper(locationData);
            startAddressName = AddressHelper.getDisplayName(locationData.getAddress());
        }

        locationData = activeCallData.getEndLocation();
        if (locationData != null) {
            endLocation = new LocationMapper(locationData);
            AddressData addressData = locationData.getAddress();
            // The end name prefers the address's representation name and uses the address display
            // name only when that name is empty.
            if (!TextUtils.isEmpty(addressData.getRepresentationName())) {
                endAddressName = addressData.getRepresentationName();
            } else {
                endAddressName = AddressHelper.getDisplayName(locationData.getAddress());
            }
        }

        // Unlike the locations, the PIN flag is recomputed on every call, so a response without
        // payment info clears it.
        if (activeCallData.getPaymentInfo() != null) {
            pinAuthorized = activeCallData.getPaymentInfo().isPinAuthorized();
        } else {
            pinAuthorized = false;
        }

        if (activeCallData.getCallBizTaxiDto() != null) {
            callBizTaxi = activeCallData.getCallBizTaxiDto();
        }

        if (activeCallData.getCallRoutePathDto() != null) {
            routeOptionName = activeCallData.getCallRoutePathDto().getRouteOptionToEndDisplayName();
        }

        if (activeCallData.getExpectedTrip() != null) {
            expectedTrip = activeCallData.getExpectedTrip();
        }

    }

    /**
     * The call id always goes to zero, even in reuse mode. The other fields are cleared only when
     * not reused, so a reused call keeps its route, payment and car type for the new request. The
     * discount option is not touched here; endReuse clears it.
     */
    @Override
    public void reset() {
        this.setCallId(0L);
        if (!reused) {
            callState = "IDLE";
            callFlow = "NONE";
            returnTaxi = false;
            startAddressName = null;
            endAddressName = null;
            startLocation = null;
            endLocation = null;
            paymentType = PaymentParameter.PaymentType.ON_SITE;
            pinAuthorized = false;
            routeOptionName = null;
            callBizTaxi = null;
            expectedTrip = null;

            reuseType = null;

            taxiCarType = null;
        }
    }

    @Override
    public void setCallFlow(String callFlow) {
        this.callFlow = callFlow;
        // Keeps callState in step with the flow; the phase has no public setter, so this is the
        // only way to change it.
        this.setCallState(CallFlow.toPhase(callFlow));
    }

    @Override
    public long getCallId() {
        // In a new object callId is 0, so this returns the id last stored through setCallId rather
        // than 0.
        return (callId == 0L) ? AppParameterPreference.getLastCallId() : callId;
    }

    @Override
    public String getCallFlow() {
        return callFlow;
    }

    @Override
    public boolean isReturnTaxi() {
        return returnTaxi;
    }

    @Override
    public String getDestCityName() {
        return destCityName;
    }

    @Override
    public String getStartAddressName() {
        return startAddressName;
    }

    @Override
    public String getEndAddressName() {
        return endAddressName;
    }

    @Override
    public LocationMapper getStartLocation() {
        return startLocation;
    }

    @Override
    public LocationMapper getEndLocation() {
        return endLocation;
    }

    @Override
    public double getStartLatitude() {
        // 0.0 stands for a missing location, so a caller cannot tell a missing start from a point
        // at 0,0; the three getters below follow the same rule.
        return (startLocation == null) ? 0.0 : startLocation.getGeoCoordinate().getLatitude();
    }

    @Override
    public double getStartLongitude() {
        return (startLocation == null) ? 0.0 : startLocation.getGeoCoordinate().getLongitude();
    }

    @Override
    public double getEndLatitude() {
        return (endLocation == null) ? 0.0 : endLocation.getGeoCoordinate().getLatitude();
    }

    @Override
    public double getEndLongitude() {
        return (endLocation == null) ? 0.0 : endLocation.getGeoCoordinate().getLongitude();
    }

    @Override
    public PaymentParameter.PaymentType getPaymentType() {
        return paymentType;
    }

    /* 재 호출 관련 */
    @Override
    public boolean isReused() {
        return reused;
    }

    @Override
    public ICallInfo reuse(ReuseType type) {
        // Returns this so a caller can chain on it; reset and applyActiveCall both check the flag.
        this.reused = true;
        this.reuseType = type;
        return this;
    }

    @Override
    public void endReuse() {
        // The flag must be cleared before reset, because reset skips its clearing while reused is
        // true.
        this.reused = false;
        this.discountOption = null;
        this.reset();
    }

    @Override
    public void clearReturnTaxi() {
        returnTaxi = false;
    }

    @Override
    public void resetPaymentType() {
        paymentType = PaymentParameter.PaymentType.ON_SITE;
    }

    @Override
    public DiscountOptionInfo getDiscountOption() {
        return discountOption;
    }

    @Override
    public void setDiscountOption(DiscountOptionInfo discountOption) {
        this.discountOption = discountOption;
    }

    @Override
    public TaxiCar.Type getTaxiCarType() {
        return taxiCarType;
    }

    @Override
    public void setTaxiCarType(TaxiCar.Type taxiCarType) {
        this.taxiCarType = taxiCarType;
    }

    @Override
    public int getExpectedTime() {
        // 0 when no expected trip has been received or after a non-reused reset.
        return (expectedTrip != null) ? expectedTrip.getExpectedTime() : 0;
    }

    @Override
    public String getRouteOptionName() {
        return routeOptionName;
    }

    @Override
    public CallBizTaxiData getCallBizTaxi() {
        return callBizTaxi;
    }

    @Override
    public ReuseType getReuseType() {
        return reuseType;
    }

    /**
     * Every id change goes through here so the in-memory id and the stored id stay equal.
     */
    private void setCallId(long callId) {
        this.callId = callId;
        AppParameterPreference.setLastCallId(callId);
    }

    private void setCallState(String callState) {
        this.callState = callState;
    }
}
