/*
 * Consumer for the withdraw request. Each response reaches onResult, which notifies listeners
 * without checking validity or reading the body.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.model;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skt.tts.commonlib.pattern.ResultConsumer;
import com.skt.tts.commonlib.pattern.ResultHandler;

public class WithdrawModel extends ResultConsumer<ResponseDto> {
    public WithdrawModel(ResultHandler resultHandler) {
        super(resultHandler);
    }

    @Override
    public void onResult(ResponseDto responseData) {
        notifyChanged();
    }
}
