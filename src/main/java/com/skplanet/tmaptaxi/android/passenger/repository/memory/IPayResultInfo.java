package com.skplanet.tmaptaxi.android.passenger.repository.memory;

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
}
