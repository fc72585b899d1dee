package com.skplanet.tmaptaxi.android.passenger.repository.memory;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.PayFareInfoData;

/**
 * Read view of a payment outcome. Amounts and discount are held as long.
 */
public interface IPayResultInfo {
    boolean isCompleted();
    long getAmount();
    long getDiscountAmount();
    int getInstallmentMonths();
    String getApprovalNumber();
    String getCardName();
    String getMessage();
    /** The last pay fare info received, null before any or after reset. */
    PayFareInfoData getPayFareInfo();
}
