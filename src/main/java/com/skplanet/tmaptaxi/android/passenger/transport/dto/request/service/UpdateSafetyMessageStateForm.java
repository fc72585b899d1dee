/*
 * Request body that turns the safety message on or off through a single use flag set in the
 * constructor.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateSafetyMessageStateForm {

    @JsonProperty("use")
    private boolean mIsUse;

    public UpdateSafetyMessageStateForm(boolean useSafetyMessage) {
        mIsUse = useSafetyMessage;
    }
}
