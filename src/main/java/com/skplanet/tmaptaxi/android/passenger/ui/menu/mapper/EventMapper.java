/*
 * Builds an EventAgreementModel from a notification-setting response by copying the terms id and
 * terms agreement and looking up the push and SMS consents in the setting map under the keys PUSH
 * and SMS.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.mapper;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.NotificationSettingData;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.EventAgreementModel;
import com.skt.tmaptaxi.base.architecture.optional.Converter;

import org.jetbrains.annotations.NotNull;

/**
 * {@link NotificationSettingData} -> {@link EventAgreementModel}
 */
public final class EventMapper implements Converter<NotificationSettingData, EventAgreementModel> {
    @Override
    @NotNull
    public EventAgreementModel convert(@NotNull NotificationSettingData input) {
        String termsId = input.getTermsId();
        boolean termsAgree = input.isTermsAgree();
        // 설정 값이 없으면 false
        Boolean push = input.getSettingMap().get("PUSH");
        Boolean sms = input.getSettingMap().get("SMS");
        // A key missing from the map makes get return null, which becomes false here; e.g. a map
        // holding only PUSH=true yields push true and sms false.
        return new EventAgreementModel(
                termsId,
                termsAgree,
                push != null ? push : false,
                sms != null ? sms : false
        );
    }
}
