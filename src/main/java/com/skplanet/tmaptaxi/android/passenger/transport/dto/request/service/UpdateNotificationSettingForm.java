/*
 * Notification settings update body with a terms agreement flag and a map of detailed per-key
 * settings.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

// notification 설정하는 form 객체
public class UpdateNotificationSettingForm {

    /**
     * Defaults to true, so a form sent without calling setTermsAgreement reports agreement.
     */
    @JsonProperty("termsAgreement")
    private boolean mTermsAgreement = true; // 서비스 약관 동의

    @JsonProperty("notificationSettings")
    private Map<String, Boolean> mSettingMap; // 상세설정 맵

    public boolean getTermsAgreement() {
        return mTermsAgreement;
    }

    public void setTermsAgreement(boolean termsAgreement) {
        mTermsAgreement = termsAgreement;
    }

    public Map<String, Boolean> getSettingMap() {
        return mSettingMap;
    }

    /**
     * The caller's map is stored by reference, so later changes to it show up in this form.
     */
    public void setSettingMap(Map<String, Boolean> settingMap) {
        mSettingMap = settingMap;
    }
}
