/*
 * Holds the fare and payment result of a ride, bound by Jackson. The object nests three helper
 * types: a list of discounts, card details and failure details. Card name and number are read
 * through null-checking helpers on the outer class, because CardInfo has no getters of its own.
 * Only Discount is Parcelable, so it can be passed between Android components.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Lets Jackson skip keys this class does not declare, instead of treating them as errors.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayFareInfoData {

    @JsonProperty("taxiFare")
    private int mFare;


    @JsonProperty("additionalFare")
    private int mFareAdditional;


    @JsonProperty("totalFare")
    private int mTotalFare;


    @JsonProperty("paidFare")
    private int mPaidFare;


    @JsonProperty("discounts")
    private List<Discount> mDiscounts;

    @JsonProperty("cardInfo")
    private CardInfo mCardInfo;

    @JsonProperty("appPaySucceed")
    private boolean mAppPaySucceed;

    /**
     * PAY_ON_SITE("PAY_ON_SITE", "현장결제"),
     */
    @JsonProperty("status")
    private String mStatus;

    @JsonProperty("payFailInfo")
    private PayFailInfo mPayFailInfo;

    public int getFare() {
        return mFare;
    }

    public int getFareAdditional() {
        return mFareAdditional;
    }

    public int getTotalFare() {
        return mTotalFare;
    }

    public int getPaidFare() {
        return mPaidFare;
    }

    public List<Discount> getDiscounts() {
        return mDiscounts;
    }

    public CardInfo getCardInfo() {
        return mCardInfo;
    }

    public boolean isAppPaySucceed() {
        return mAppPaySucceed;
    }

    public PayFailInfo getPayFailInfo() {
        return mPayFailInfo;
    }


    public String getStatus() {
        return mStatus;
    }

    /**
     * Returns the same field as getFareAdditional.
     */
    public int getAdditionalFare() {
        return mFareAdditional;
    }

    /**
     * Falls back to an empty string only when cardInfo itself is absent. A CardInfo object with no
     * cardName still yields null.
     */
    public String getCardName() {
        return mCardInfo != null ? mCardInfo.mCardName : "";
    }

    /**
     * Uses the same fallback as getCardName, for the card number.
     */
    public String getCardNumber() {
        return mCardInfo != null ? mCardInfo.mCardNumber : "";
    }

    /**
     * Fields go into the parcel as item code, item name, amount. The Parcel constructor and
     * writeToParcel must keep this same order, or values are read into the wrong fields.
     */
    public static class Discount implements Parcelable {
        @JsonProperty("itemCode")
        String mItemCode;

        @JsonProperty("itemName")
        String mItemName;

        @JsonProperty("amount")
        int mAmount;

        /**
         * Lets Android rebuild a Discount, or an array of them, from a parcel.
         */
        public static final Creator<Discount> CREATOR = new Creator<Discount>() {
            @Override
            public Discount createFromParcel(Parcel in) {
                return new Discount(in);
            }

            @Override
            public Discount[] newArray(int size) {
                return new Discount[size];
            }
        };

        public String getItemCode() {
            return mItemCode;
        }

        public String getItemName() {
            return mItemName;
        }

        public int getAmount() {
            return mAmount;
        }

        /**
         * Declaring the Parcel constructor removes the implicit default one, so this no-argument
         * constructor is needed for Jackson to create the object.
         */
        public Discount() {
        }

        protected Discount(Parcel in) {
            mItemCode = in.readString();
            mItemName = in.readString();
            mAmount = in.readInt();
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mItemCode);
            dest.writeString(mItemName);
            dest.writeInt(mAmount);
        }
    }

    /**
     * Has no getters. Read its values through getCardName and getCardNumber on the outer class.
     */
    public static class CardInfo {
        @JsonProperty("cardName")
        private String mCardName;

        @JsonProperty("cardNumber")
        private String mCardNumber;
    }

    public static class PayFailInfo {
        @JsonProperty("payFailCode")
        private int mPayFailCode;

        @JsonProperty("payFailReason")
        private String mPayFailReason;

        @JsonProperty("payFailReasonDesc")
        private String mPayFailReasonDesc;

        @JsonProperty("payFailReasonStatus")
        private String mPayFailReasonStatus;

        public int getPayFailCode() {
            return mPayFailCode;
        }

        public String getPayFailReason() {
            return mPayFailReason;
        }

        public String getPayFailReasonDesc() {
            return mPayFailReasonDesc;
        }

        public String getPayFailReasonStatus() {
            return mPayFailReasonStatus;
        }
    }

    /**
     * Returns true only for the exact status string PAY_ON_SITE. A null or any other status gives
     * false.
     */
    public boolean isPayOnSiteStatus() {
        return "PAY_ON_SITE".equals(mStatus);
    }
}
