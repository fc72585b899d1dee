/*
 * Caches a notification-setting response as push, SMS and terms flags plus the terms id. onResult
 * fills these fields and the getters read them. Only a valid response updates state and notifies
 * listeners. All flags start false.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.model;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.NotificationSettingData;
import com.skt.tts.commonlib.pattern.ResultConsumer;
import com.skt.tts.commonlib.pattern.ResultHandler;

import java.util.Map;

public class NotificationSettingModel extends ResultConsumer<ResponseDto<NotificationSettingData>> {

    /**
     * A flag keeps its previous value when a later response's map lacks its key, so omitting PUSH
     * does not reset pushAgree to false.
     */
    private boolean pushAgree = false;
    private boolean smsAgree = false;
    private boolean termsAgree = false;
    private String termsId;


    public NotificationSettingModel(ResultHandler resultHandler) {
        super(resultHandler);
    }

    public boolean getPushAgree() {
        return pushAgree;
    }

    public boolean getSmsAgree() {
        return smsAgree;
    }

    public boolean getTermsAgree() {
        return termsAgree;
    }

    public String getTermsId() {
        return termsId;
    }

    @Override
    public void onResult(ResponseDto<NotificationSettingData> responseData) {
        if(responseData.isValid()) {
            //약관 동의 여부 갱신
            termsAgree = responseData.getData().isTermsAgree();
            //termsId 저장
            termsId = responseData.getData().getTermsId();

            //푸시 및 SMS 설정 여부 취합
            Map<String,Boolean> map = responseData.getData().getSettingMap();

            // A null map leaves the push and SMS flags untouched, while the terms fields above are
            // still updated.
            if(map != null) {
                // Keys other than PUSH and SMS are ignored while scanning the map.
                for(String key : map.keySet()) {
                    if("PUSH".equals(key)) {
                        pushAgree = map.get(key);
                    } else if("SMS".equals(key)) {
                        smsAgree = map.get(key);
                    }
                }
            }

            // Invalid responses skip this notification entirely, unlike VersionModel.
            notifyChanged();
        }
    }
}
