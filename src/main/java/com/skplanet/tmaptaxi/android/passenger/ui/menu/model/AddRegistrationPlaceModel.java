/*
 * Holds the place created by an add-place request. The consumer runs through a ResultHandler,
 * copies the response's id, type, display name and location into a UI-side MyPlaceData, and then
 * notifies listeners. The same object is reused for each result, so getMyPlaceData() reflects the
 * latest valid response.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.model;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.MyPlaceData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skt.tts.commonlib.pattern.ResultConsumer;
import com.skt.tts.commonlib.pattern.ResultHandler;

public class AddRegistrationPlaceModel extends ResultConsumer<ResponseDto<MyPlaceData>> {

    /**
     * This is the ui.menu MyPlaceData; the imported MyPlaceData is the transport response type, so
     * the full name is required here.
     */
    private com.skplanet.tmaptaxi.android.passenger.ui.menu.MyPlaceData myPlaceData;

    public AddRegistrationPlaceModel(ResultHandler resultHandler) {
        super(resultHandler);
        myPlaceData = new com.skplanet.tmaptaxi.android.passenger.ui.menu.MyPlaceData();
    }

    public com.skplanet.tmaptaxi.android.passenger.ui.menu.MyPlaceData getMyPlaceData() {
        return myPlaceData;
    }

    @Override
    public void onResult(ResponseDto<MyPlaceData> responseData) {
        // An invalid response leaves the held place unchanged and sends no change notification.
        if (responseData.isValid()) {

            MyPlaceData responseRegistrationPlaceData = responseData.getData();

            myPlaceData.setId(responseRegistrationPlaceData.getPlaceId());
            myPlaceData.setType(responseRegistrationPlaceData.getPlaceType());
            // The response's display name is stored as the address.
            myPlaceData.setAddress(responseRegistrationPlaceData.getDisplayName());
            myPlaceData.setLocation(responseRegistrationPlaceData.getLocation());

            notifyChanged();
        }
    }
}
