/*
 * Holds the outcome of a taxi payment and publishes it through a LiveData supplied by the caller.
 * The outcome is filled either from a fare-info response (updateFromPayFareInfo) or from a channel
 * call-status message (updateFromCallStatus), and reset() clears it. Every update writes into this
 * single mutable object and then posts the object itself, so observers read whatever the fields
 * hold when the post is dispatched. Each update writes only some of the fields, so values left
 * over from an earlier update stay in place until reset() is called.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.memory;

import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.business.payment.AppPayFail;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel.TaxiCallStatusDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.PayFareInfoData;

public class PayResultInfo implements IPayResultInfo {

    /**
     * Filled by the update methods and returned through the IPayResultInfo getters below. Several
     * getters hand back a field whose name differs from the getter's name.
     */
    private boolean appPaySucceed;
    private long totalFare;
    private long paidFare;
    private int payFailCode;
    private String payFailReason;
    private String cardName;
    private String cardNumber;
    private PayFareInfoData payFareInfo;

    private final MutableLiveData<IPayResultInfo> liveData;

    public PayResultInfo(MutableLiveData<IPayResultInfo> liveData) {
        this.liveData = liveData;
    }

    public void updateFromPayFareInfo(PayFareInfoData dto) {
        payFareInfo = dto;
        appPaySucceed = dto.isAppPaySucceed();
        cardName = dto.getCardName();
        cardNumber = dto.getCardNumber();

        // On success only the two fare fields are written; on failure only the fail code and
        // reason. Whichever pair is not written keeps its old value. The failure branch expects
        // getPayFailInfo() to return an object.
        if (dto.isAppPaySucceed()) {
            totalFare = dto.getTotalFare();
            paidFare = dto.getPaidFare();
        } else {
            PayFareInfoData.PayFailInfo payFailInfo = dto.getPayFailInfo();
            payFailCode = payFailInfo.getPayFailCode();
            payFailReason = payFailInfo.getPayFailReason();
        }
        // postValue hands the value to the main thread. Several posts made before that thread runs
        // reach observers only once, but because the same object is always posted, they see its
        // latest fields.
        liveData.postValue(this);
    }

    /**
     * Changes the result only for the five status strings handled below. Any other status,
     * including an unknown one, leaves the fields as they were but still posts. A null status
     * makes the string switch throw before anything is written.
     */
    public void updateFromCallStatus(TaxiCallStatusDto dto) {
        String info = dto.getCallStatus();

        int infoId;

        // First turns the status string into a small id, then branches on that id. For example,
        // "PAY_FAILED" becomes 3, and the second switch then copies the fail code and reason from
        // the message.
        switch (info) {
            case "PAY_COMPLETED": {
                infoId = 0;
                break;
            }
            case "ALIGHT_TIMEOUT": {
                infoId = 2;
                break;
            }
            case "PAY_FAILED": {
                infoId = 3;
                break;
            }
            case "PAY_ONSITE_DRIVER": {
                infoId = 4;
                break;
            }
            case "CANCEL_CONFIRM": {
                infoId = 1;
                break;
            }
            // An id of -1 matches no case in the second switch, so the method skips straight to
            // the post.
            default: {
                infoId = -1;
                break;
            }
        }

        // In cases 1 to 4 appPaySucceed becomes false and a fail code and reason are set. Case 0
        // is the only branch that marks success and fills the card and fare fields.
        switch (infoId) {
            case 1: { // CANCEL_CONFIRM
                // 취소 확인
                appPaySucceed = false;
                payFailCode = dto.getPayFailCode();
                payFailReason = dto.getPayFailReason();
                break;
            }
            case 2: { // ALIGHT_TIMEOUT
                // 타임아웃
                appPaySucceed = false;
                payFailCode = dto.getPayFailCode();
                payFailReason = dto.getPayFailReason();
                break;
            }
            case 3: { // PAY_FAILED
                // 결제실패
                appPaySucceed = false;
                payFailCode = dto.getPayFailCode();
                payFailReason = dto.getPayFailReason();
                break;
            }
            case 4: { // PAY_ONSITE_DRIVER
                // 현장결제
                appPaySucceed = false;
                // On-site payment has no fail code in the message, so the code and message come
                // from AppPayFail.PAY_ONSITE_DRIVER instead.
                payFailCode = AppPayFail.PAY_ONSITE_DRIVER.getCode();
                payFailReason = AppPayFail.PAY_ONSITE_DRIVER.getMessage();
                break;
            }
            case 0: { // PAY_COMPLETED
                // 결제완료
                appPaySucceed = true;
                // The card number is stored from the last card digits carried in the message. The
                // fare-info path instead stores getCardNumber().
                cardName = dto.getCardName();
                cardNumber = dto.getCardLastNumber();
                totalFare = dto.getTotalFare();
                paidFare = dto.getPaidFare();
                break;
            }
        }

        liveData.postValue(this);
    }

    /**
     * Sets the fail code to -1 rather than 0 and nulls every reference. After this, isCompleted()
     * is false until an update marks success.
     */
    public void reset() {
        appPaySucceed = false;
        totalFare = 0L;
        paidFare = 0L;
        payFailCode = -1;
        payFailReason = null;
        cardName = null;
        cardNumber = null;
        payFareInfo = null;
        liveData.postValue(this);
    }

    // IPayResultInfo 구현부
    @Override
    public PayFareInfoData getPayFareInfo() {
        return payFareInfo;
    }

    @Override
    public boolean isCompleted() {
        return appPaySucceed;
    }

    @Override
    public long getAmount() {
        return totalFare;
    }

    @Override
    public long getDiscountAmount() {
        return paidFare;
    }

    /**
     * Returns the stored pay fail code: -1 after reset(), and otherwise the last code written by
     * an update.
     */
    @Override
    public int getInstallmentMonths() {
        return payFailCode;
    }

    /**
     * Returns the stored pay fail reason text.
     */
    @Override
    public String getApprovalNumber() {
        return payFailReason;
    }

    @Override
    public String getCardName() {
        return cardName;
    }

    /**
     * Returns the stored card number: the full value from fare info, or the last digits from a
     * call status.
     */
    @Override
    public String getMessage() {
        return cardNumber;
    }

    @Override
    public String toString() {
        return "PayResultInfo{" +
                "mIsSuccessful=" + appPaySucceed +
                ", mTotalFare=" + totalFare +
                ", mPaidFare=" + paidFare +
                ", mFailCode=" + payFailCode +
                ", mFailReason='" + payFailReason + '\'' +
                ", mCardName='" + cardName + '\'' +
                ", mCardLastNumber='" + cardNumber + '\'' +
                '}';
    }
}
