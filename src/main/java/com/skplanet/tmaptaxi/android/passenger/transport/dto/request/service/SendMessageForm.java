/*
 * Request body for sending a message, which attaches the device's latest cached coordinate at
 * construction time.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.base.location.DeviceLocationCache;

public class SendMessageForm {
    @JsonProperty("currentCoordinate")
    private CoordinateData mCurrentCoordinate;

    @JsonProperty("message")
    private String mMessage; // 전달할 메시지

    public SendMessageForm(String message) {
        Coordinate coordinate = DeviceLocationCache.INSTANCE.getLatestCoordinate();
        // When DeviceLocationCache has no coordinate yet, currentCoordinate stays null and only
        // the message is set; the location is not refreshed later, so a form built before the
        // first fix carries none.
        if (coordinate != null) {
            this.mCurrentCoordinate = new CoordinateData(
                    coordinate.getLatitude(), coordinate.getLongitude());
        }
        this.mMessage = message;
    }
}
