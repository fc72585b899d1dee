/*
 * Builds a JSON body carrying an employee number, an auth number and a nested list of per-terms
 * agreement flags. The terms part can be passed to the three-argument constructor or set later
 * with setTermsAgreement. TermsAgreement wraps its list under termsAgreementInfos, and each
 * TermsAgreementInfo pairs a termsId with its agreed flag.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class BizTaxiForm {

    @JsonProperty("authNumber")
    private String mAuthNumber;

    @JsonProperty("employeeNumber")
    private String mEmployeeNumber;

    @JsonProperty("termsAgreement")
    private TermsAgreement mTermsAgreement;

    public BizTaxiForm(String employeeNumber, String authNumber, TermsAgreement termsAgreement){
        mAuthNumber = authNumber;
        mEmployeeNumber = employeeNumber;
        mTermsAgreement = termsAgreement;
    }

    /**
     * Leaves mTermsAgreement null until setTermsAgreement is called.
     */
    public BizTaxiForm(String employeeNumber, String authNumber){
        mAuthNumber = authNumber;
        mEmployeeNumber = employeeNumber;
    }


    public void setTermsAgreement(TermsAgreement termsAgreement) {
        mTermsAgreement = termsAgreement;
    }

    public static class TermsAgreement{

        /**
         * Stores the given list itself, so later changes to that list show up in the serialized
         * body.
         */
        public TermsAgreement(List<TermsAgreementInfo> termsAgreements){
            mTermsAgreementInfo = termsAgreements;
        }

        @JsonProperty("termsAgreementInfos")
        List<TermsAgreementInfo> mTermsAgreementInfo;

        public static class TermsAgreementInfo{
            public TermsAgreementInfo(String termsId, boolean bAgreed){
                mTermsId = termsId;
                mAgreed = bAgreed;
            }
            @JsonProperty("termsId")
            private String mTermsId;

            @JsonProperty("agreed")
            private boolean mAgreed;
        }
    }
}
