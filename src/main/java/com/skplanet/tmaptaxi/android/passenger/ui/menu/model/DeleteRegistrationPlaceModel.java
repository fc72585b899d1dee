/*
 * Signals that a delete-place request has completed. Any response notifies listeners; validity is
 * not checked and the body is not read.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.model;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skt.tts.commonlib.pattern.ResultConsumer;
import com.skt.tts.commonlib.pattern.ResultHandler;

public class DeleteRegistrationPlaceModel extends ResultConsumer<ResponseDto> {
    /**
     * Stored by setPlaceId; onResult does not read it.
     */
    private long placeId;

    public DeleteRegistrationPlaceModel(ResultHandler resultHandler) {
        super(resultHandler);
    }

    public void setPlaceId(long placeId) {
        this.placeId = placeId;
    }

    @Override
    public void onResult(ResponseDto responseData) {
        notifyChanged();
    }
}
