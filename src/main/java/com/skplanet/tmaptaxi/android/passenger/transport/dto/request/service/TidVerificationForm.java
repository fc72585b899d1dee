/*
 * Verification request body pairing an authorization code with a client secret read from string
 * resources.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;

public class TidVerificationForm {
    /**
     * This initializer runs in every constructor, so each new form reads the secret through
     * getAppInstance, which must already return the application.
     */
    @JsonProperty("clientSecret")
    String mClientSecret = TaxiPassengerApplication.getAppInstance().getString(R.string.sso_client_secret_key);

    @JsonProperty("authorizationCode")
    String mAuthorizationCode;

    public TidVerificationForm() {
    }

    public TidVerificationForm(String mAuthorizationCode) {
        // The secret initializer has already run by the time the authorization code is assigned.
        this();
        this.mAuthorizationCode = mAuthorizationCode;
    }

    public String getClientSecret() {
        return mClientSecret;
    }

    public void setClientSecret(String clientSecret) {
        mClientSecret = clientSecret;
    }
}
