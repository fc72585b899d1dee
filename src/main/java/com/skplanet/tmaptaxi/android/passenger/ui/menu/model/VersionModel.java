/*
 * Saves the server's app-update spec into AppParameterPreference. A valid response stores the
 * latest app version, the update type and the update content. Listeners are notified even when the
 * response is invalid, so observers should read the stored preferences rather than assume they
 * changed.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.model;

import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UpdateSpecData;
import com.skt.tts.commonlib.pattern.ResultConsumer;
import com.skt.tts.commonlib.pattern.ResultHandler;

public class VersionModel extends ResultConsumer<ResponseDto<UpdateSpecData>> {
    public VersionModel(ResultHandler resultHandler) {
        super(resultHandler);
    }

    @Override
    public void onResult(ResponseDto<UpdateSpecData> responseData) {
        if(responseData.isValid()) {
            String latestVersion = responseData.getData().getLatestAppVersion();
            String updateType = responseData.getData().getUpdateType();
            String content = responseData.getData().getContent();

            // The values are written before notifyChanged, so observers that read the preferences
            // during notification see the new values.
            AppParameterPreference.setLatestAppVersionAtServer(latestVersion);
            AppParameterPreference.setAppUpdateControlCode(updateType);
            AppParameterPreference.setAppUpdateVersionContent(content);
        }

        notifyChanged();
    }
}
