/*
 * Contract for the in-memory current-call state that CallInfo implements. It covers applying
 * server active-call data, resetting between calls, reading route, payment and trip details, and a
 * reuse mode for making the same call again.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.memory;

import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CallBizTaxiData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.ActiveCallData;
import com.skplanet.tmaptaxi.android.passenger.ui.constant.TaxiCar;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.DiscountOptionInfo;

public interface ICallInfo {
    void applyActiveCall(ActiveCallData activeCallData);
    void reset();

    void setCallFlow(String callFlow);
    /**
     * Implementations may return a stored id when none is held in memory, so 0 does not always
     * come back after a reset.
     */
    long getCallId();
    String getCallFlow();
    boolean isReturnTaxi();
    String getDestCityName();
    String getStartAddressName();
    String getEndAddressName();
    LocationMapper getStartLocation();
    LocationMapper getEndLocation();
    double getStartLatitude();
    double getStartLongitude();
    double getEndLatitude();
    double getEndLongitude();
    PaymentParameter.PaymentType getPaymentType();

    /* 재 호출 관련 */
    boolean isReused();
    /**
     * Returns the call info itself, so a caller can switch reuse on and keep working with it in
     * one expression.
     */
    ICallInfo reuse(ReuseType type);
    /**
     * Leaves reuse mode and resets the call, including the discount option.
     */
    void endReuse();
    void clearReturnTaxi();
    void resetPaymentType();
    DiscountOptionInfo getDiscountOption();
    void setDiscountOption(DiscountOptionInfo option);

    TaxiCar.Type getTaxiCarType();
    void setTaxiCarType(TaxiCar.Type taxiCarType);

    int getExpectedTime();
    String getRouteOptionName();
    CallBizTaxiData getCallBizTaxi();
    ReuseType getReuseType();
}
