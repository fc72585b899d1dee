/*
 * Sign-up request body that adds the authentication code, encrypted mdn and device information to
 * the terms agreement list built by TermsAgreementForm.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.TermsListItem;

import java.util.List;

public class SignUpForm extends TermsAgreementForm {

    @JsonProperty("authenticationCode")
    private final String mAuthenticationCode;

    @JsonProperty("mdn")
    private final String mEncryptedMdn;

    @JsonProperty("mobileDeviceForm")
    private DeviceInfoForm mDeviceInfoForm;

    public SignUpForm(List<TermsListItem> termsListItems, String authenticationCode, String encryptedMdn) {
        // The parent constructor turns each term and its sub-terms into agreement entries before
        // the fields below are assigned.
        super(termsListItems);

        mAuthenticationCode = authenticationCode;
        mEncryptedMdn = encryptedMdn;
        // Each sign-up form builds its own DeviceInfoForm here, and nothing in this class replaces
        // it afterwards.
        mDeviceInfoForm = new DeviceInfoForm();
    }
}
