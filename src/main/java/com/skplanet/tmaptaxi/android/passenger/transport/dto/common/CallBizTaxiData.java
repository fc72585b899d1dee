/*
 * Carries the company, group, payment method and reason details for a business taxi call. Jackson
 * maps it to and from JSON through the annotated fields, and it has no logic beyond getters and
 * setters.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped rather than raising an error, so extra server fields do not break
 * parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CallBizTaxiData {
    /**
     * Field names differ from the wire names, for example mGroupName maps to companyGroupName.
     * Renaming a field is harmless, but changing an annotation value changes the JSON key.
     */
    @JsonProperty("companyName")
    private String mCompanyName;
    @JsonProperty("companyId")
    private String mCompanyId;
    @JsonProperty("companyGroupName")
    private String mGroupName;
    @JsonProperty("companyGroupId")
    private String mGroupId;
    @JsonProperty("paymentMethodType")
    private String mPaymentMethodType;
    @JsonProperty("encryptedPin")
    private String mEncryptedPin;
    @JsonProperty("reason")
    private String mReason;
    @JsonProperty("reasonInputYn")
    private boolean mReasonInputYn;

    public String getGroupName() {
        return mGroupName;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getReason() {
        return mReason;
    }

    public String getCompanyId() {
        return mCompanyId;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    /**
     * Uses the get prefix for a boolean; the JSON key still comes from the field annotation,
     * reasonInputYn.
     */
    public boolean getReasonInputYn() {
        return mReasonInputYn;
    }

    public String getPaymentMethodType() {
        return mPaymentMethodType;
    }

    public String getEncryptedPin() {
        return mEncryptedPin;
    }


    public void setCompanyId(String companyId) {
        this.mCompanyId = companyId;
    }


    public void setCompanyName(String mCompanyName) {
        this.mCompanyName = mCompanyName;
    }

    public void setGroupName(String mGroupName) {
        this.mGroupName = mGroupName;
    }

    public void setGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }


    public void setReason(String mReason) {
        this.mReason = mReason;
    }

    public void setReasonInputYn(boolean mReasonInputYn) {
        this.mReasonInputYn = mReasonInputYn;
    }


    public void setPaymentMethodType(String mPaymentMethodType) {
        this.mPaymentMethodType = mPaymentMethodType;
    }

    public void setEncryptedPin(String mEncryptedPin) {
        this.mEncryptedPin = mEncryptedPin;
    }
}
