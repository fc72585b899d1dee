/*
 * Wraps one latitude/longitude pair as the currentCoordinate JSON field; the constructor builds it
 * from raw doubles and the setter can later replace it with an existing CoordinateData.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;

public class GeoCoordinateForm {
    @JsonProperty("currentCoordinate")
    private CoordinateData mCurrentCoordinate;

    public GeoCoordinateForm(double latitude, double longitude) {
        mCurrentCoordinate = new CoordinateData(latitude, longitude);
    }

    public void setCurrentCoordinate(CoordinateData currentCoordinate) {
        mCurrentCoordinate = currentCoordinate;
    }
}
