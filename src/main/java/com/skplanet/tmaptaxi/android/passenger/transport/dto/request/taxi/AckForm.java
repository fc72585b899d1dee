/*
 * Builds the acknowledgement request body, whose only JSON field, currentCoordinate, comes either
 * from an explicit coordinate or from the device location cache at construction time.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.base.location.DeviceLocationCache;

public class AckForm {
    @JsonProperty("currentCoordinate")
    private CoordinateData mCurrentCoordinate;

    public AckForm() {
        Coordinate latestCoordinate = DeviceLocationCache.INSTANCE.getLatestCoordinate();
        // With no cached fix yet, the coordinate stays null rather than defaulting to a zero
        // latitude and longitude.
        if (latestCoordinate != null) {
            setCurrentCoordinate(new CoordinateData(latestCoordinate.getLatitude(), latestCoordinate.getLongitude()));
        }
    }

    public AckForm(CoordinateData coordinateData) {
        mCurrentCoordinate = coordinateData;
    }

    public void setCurrentCoordinate(CoordinateData currentCoordinate) {
        mCurrentCoordinate = currentCoordinate;
    }
}
