/*
 * Describes the business taxi policy for a passenger's group: availability flags, allowed days, a
 * time window, allowed car classes and how payment works. Jackson fills every field from its
 * annotated key and ignores unknown keys, and setters let callers change values after parsing. Two
 * nested enums turn server strings into app values. BizCarType maps a class name to the integer
 * code of the matching TaxiCar.Type. BizPaymentMethod maps the payment method string to a constant
 * through getPaymentMethodType.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.ui.constant.TaxiCar;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BizTaxiPoliciesData {
    @JsonProperty("disableReason")
    private String mDisableReason;

    /**
     * The count arrives and stays a string; nothing here turns it into a number.
     */
    @JsonProperty("availableCount")
    private String mAvailableCount;

    @JsonProperty("reasonInputYn")
    private boolean mReasonInputYn;

    /**
     * Day strings are kept exactly as the server sent them. The array is null when the key is
     * absent.
     */
    @JsonProperty("availableDayList")
    private String[] mAvailableDayList;

    @JsonProperty("companyName")
    private String mCompanyName;

    @JsonProperty("groupId")
    private String mGroupId;

    /**
     * The start and end of the allowed window are raw strings. This class does no time parsing or
     * range check.
     */
    @JsonProperty("availableStartTime")
    private String mAvailableStartTime;

    @JsonProperty("paymentType")
    private String mPaymentType;

    /**
     * Null when the key is absent, so callers must check before looping.
     */
    @JsonProperty("availableClassList")
    private String[] mAvailableClassList;

    @JsonProperty("companyId")
    private String mCompanyId;

    @JsonProperty("groupName")
    private String mGroupName;

    /**
     * Both Yn flags are booleans, so a missing key reads as false.
     */
    @JsonProperty("availableYn")
    private boolean mAvailableYn;

    @JsonProperty("groupDescription")
    private String mGroupDescription;

    @JsonProperty("availableEndTime")
    private String mAvailableEndTime;

    @JsonProperty("paymentMethod")
    private String mPaymentMethod;

    public String getDisableReason() {
        return mDisableReason;
    }

    public void setDisableReason(String mDisableReason) {
        this.mDisableReason = mDisableReason;
    }

    public String getAvailableCount() {
        return mAvailableCount;
    }

    public void setAvailableCount(String mAvailableCount) {
        this.mAvailableCount = mAvailableCount;
    }

    public boolean getReasonInputYn() {
        return mReasonInputYn;
    }

    public void setReasonInputYn(boolean mReasonInputYn) {
        this.mReasonInputYn = mReasonInputYn;
    }

    public String[] getAvailableDayList() {
        return mAvailableDayList;
    }

    public void setAvailableDayList(String[] mAvailableDayList) {
        this.mAvailableDayList = mAvailableDayList;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public void setCompanyName(String mCompanyName) {
        this.mCompanyName = mCompanyName;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    public String getAvailableStartTime() {
        return mAvailableStartTime;
    }

    public void setAvailableStartTime(String mAvailableStartTime) {
        this.mAvailableStartTime = mAvailableStartTime;
    }

    public String getPaymentType() {
        return mPaymentType;
    }

    public void setPaymentType(String mPaymentType) {
        this.mPaymentType = mPaymentType;
    }

    public String[] getAvailableClassList() {
        return mAvailableClassList;
    }

    public void setAvailableClassList(String[] mAvailableClassList) {
        this.mAvailableClassList = mAvailableClassList;
    }

    public String getCompanyId() {
        return mCompanyId;
    }

    public void setCompanyId(String mCompanyId) {
        this.mCompanyId = mCompanyId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String mGroupName) {
        this.mGroupName = mGroupName;
    }

    public boolean getAvailableYn() {
        return mAvailableYn;
    }

    public void setAvailableYn(boolean mAvailableYn) {
        this.mAvailableYn = mAvailableYn;
    }

    public String getGroupDescription() {
        return mGroupDescription;
    }

    public void setGroupDescription(String mGroupDescription) {
        this.mGroupDescription = mGroupDescription;
    }

    public String getAvailableEndTime() {
        return mAvailableEndTime;
    }

    public void setAvailableEndTime(String mAvailableEndTime) {
        this.mAvailableEndTime = mAvailableEndTime;
    }

    public String getPaymentMethod() {
        return mPaymentMethod;
    }

    /**
     * Resolves the stored string through BizPaymentMethod.findType. The result is null when the
     * server sent no method, or one that matches neither constant.
     */
    public BizPaymentMethod getPaymentMethodType() {
        return BizPaymentMethod.findType(mPaymentMethod);
    }

    // BizTaxiCarTypes
    @JsonIgnoreProperties(ignoreUnknown = true)
    public enum BizCarType {
        /**
         * Each constant copies the label and code of a TaxiCar.Type when the enum loads, so any
         * change to those labels or codes carries over here.
         */
        GENERAL(TaxiCar.Type.REGULAR.getLabel(), TaxiCar.Type.REGULAR.getCode()),
        BEST(TaxiCar.Type.DELUXE.getLabel(), TaxiCar.Type.DELUXE.getCode()),
        LARGE(TaxiCar.Type.LARGE.getLabel(), TaxiCar.Type.LARGE.getCode()),
        UT(TaxiCar.Type.UT.getLabel(), TaxiCar.Type.UT.getCode());

        private String mClassName;
        private int mCarTypeInt;
        BizCarType(String name, int carType) {
            mClassName = name;
            mCarTypeInt = carType;
        }

        /**
         * Walks the constants in declaration order and returns the code of the first one whose
         * label equals the input, ignoring case. When no label matches, including for a null
         * input, it returns -1, so callers must treat -1 as unknown.
         */
        public static int getBizCarTypeInt(String carTypeStr) {

            for(BizCarType bizTaxiType: BizCarType.values()) {
                if(bizTaxiType.mClassName.equalsIgnoreCase(carTypeStr)) {
                    return bizTaxiType.mCarTypeInt;
                }
            }
            return -1;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public enum BizPaymentMethod {
        /**
         * Each constant's stored name equals its own constant name.
         */
        PUBLIC_CORP("PUBLIC_CORP"), PERSONAL("PERSONAL");

        private String mMethodName;
        BizPaymentMethod(String name) {
            mMethodName = name;
        }

        /**
         * Matching ignores case, so "personal" yields PERSONAL. Null or any other string yields
         * null rather than an exception, unlike Enum.valueOf.
         */
        public static BizPaymentMethod findType(String methodName) {

            for(BizPaymentMethod paymentMethod: BizPaymentMethod.values()) {
                if(paymentMethod.mMethodName.equalsIgnoreCase(methodName)) {
                    return paymentMethod;
                }
            }
            return null;
        }
    }
}
