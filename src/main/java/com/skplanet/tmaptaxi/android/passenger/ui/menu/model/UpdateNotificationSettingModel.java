/*
 * Consumer for a result-less notification-setting update. Each onResult call notifies listeners,
 * and its Void argument can only be null.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.model;

import com.skt.tts.commonlib.pattern.ResultConsumer;
import com.skt.tts.commonlib.pattern.ResultHandler;

public class UpdateNotificationSettingModel extends ResultConsumer<Void> {

    public UpdateNotificationSettingModel(ResultHandler resultHandler) {
        super(resultHandler);
    }

    @Override
    public void onResult(Void nothing) {
        notifyChanged();
    }
}
