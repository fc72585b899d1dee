/*
 * Holds a terms id, whether those terms were agreed to, and a map of per-notification switches,
 * each bound by Jackson from its JSON key.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * 푸시 설정 api
 */
public class NotificationSettingData {

    @JsonProperty("termsId")
    private String mTermsId;
    @JsonProperty("termsAgreement")
    private boolean mTermsAgree;
    @JsonProperty("notificationSettings")
    private Map<String, Boolean> mSettingMap;

    public String getTermsId() {
        return mTermsId;
    }

    public boolean isTermsAgree() {
        return mTermsAgree;
    }

    /**
     * The keys are whatever names the server sends. For a switch that is absent from the map, get
     * returns null rather than false.
     */
    public Map<String, Boolean> getSettingMap() {
        return mSettingMap;
    }
}
