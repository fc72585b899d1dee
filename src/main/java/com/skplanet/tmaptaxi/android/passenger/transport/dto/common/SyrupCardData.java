/*
 * Describes one stored payment method from JSON, with Jackson reading the annotated fields and
 * skipping unknown keys. isCardMethod is the only logic; it checks the category against a fixed
 * value.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SyrupCardData {
    /**
     * The category value that marks an entry as a payment card in isCardMethod.
     */
    private static final String CARD_CATEGORY = "PaymentCard";

    /**
     * Fields are package-private, so code in this package can read and write them without the
     * accessors.
     */
    @JsonProperty("identifier")
    String mId;
    @JsonProperty("name")
    String mName;
    @JsonProperty("alternateName")
    String mAlternateName;
    @JsonProperty("category")
    String mCategory;
    /**
     * Holds the number already masked as received; nothing here masks it.
     */
    @JsonProperty("maskedPrimaryAccountNumber")
    String mCardNumber;
    @JsonProperty("providerName")
    String mProviderName;
    @JsonProperty("providerIdentifier")
    String mProviderId;
    @JsonProperty("brandIdentifier")
    String mBrandId;
    /**
     * Both flags default to false when their keys are absent from the JSON.
     */
    @JsonProperty("primary")
    boolean mIsPrimary;
    @JsonProperty("lastPaid")
    boolean mIsLastPaid;
    /**
     * Kept as the raw string from the JSON; nothing here parses it.
     */
    @JsonProperty("registered")
    String mRegistered;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getAlternateName() {
        return mAlternateName;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public String getProviderName() {
        return mProviderName;
    }

    public String getProviderId() {
        return mProviderId;
    }

    public String getBrandId() {
        return mBrandId;
    }

    public boolean isPrimary() {
        return mIsPrimary;
    }

    public boolean isLastPaid() {
        return mIsLastPaid;
    }

    public String getRegistered() {
        return mRegistered;
    }

    /**
     * Compares case-sensitively with the constant on the left, so a null category gives false
     * instead of throwing. For example, PaymentCard gives true and paymentcard gives false.
     */
    public boolean isCardMethod() {
        return CARD_CATEGORY.equals(mCategory);
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setAlternateName(String alternateName) {
        mAlternateName = alternateName;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public void setCardNumber(String cardNumber) {
        mCardNumber = cardNumber;
    }

    public void setProviderName(String providerName) {
        mProviderName = providerName;
    }

    public void setProviderId(String providerId) {
        mProviderId = providerId;
    }

    public void setBrandId(String brandId) {
        mBrandId = brandId;
    }

    public void setIsPrimary(boolean isPrimary) {
        mIsPrimary = isPrimary;
    }

    public void setIsLastPaid(boolean isLastPaid) {
        mIsLastPaid = isLastPaid;
    }

    public void setRegistered(String registered) {
        mRegistered = registered;
    }

    /**
     * Prints the Java field names, not the JSON keys, and includes the masked number.
     */
    @Override
    public String toString() {
        return "SyrupCardData{" +
                "mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                ", mAlternateName='" + mAlternateName + '\'' +
                ", mCategory='" + mCategory + '\'' +
                ", mCardNumber='" + mCardNumber + '\'' +
                ", mProviderName='" + mProviderName + '\'' +
                ", mProviderId='" + mProviderId + '\'' +
                ", mBrandId='" + mBrandId + '\'' +
                ", mIsPrimary=" + mIsPrimary +
                ", mIsLastPaid=" + mIsLastPaid +
                ", mRegistered='" + mRegistered + '\'' +
                '}';
    }
}
