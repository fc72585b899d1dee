/*
 * Checks that TaxiCallApi.searchRoute gets fares from the backend based on the coordinates given.
 * Both routes start near Seoul Station. The near route ends close to Seoul City Hall and the far
 * one at Gangnam Station, and the far route's first path must cost more than the near route's.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.network;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.extension.NetworkExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.RouteSummaryInfoData;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class TaxiCallApiTest extends BackendTestBase {
    @Test
    public void routesArePricedFromTheCoordinatesGiven() throws Exception {
        signIn("01055550003");
        TaxiCallApi api = new TaxiCallApi();

        RouteSummaryInfoData near = NetworkExtensionKt.toVerifyResponseData(
                api.searchRoute(37.5547f, 126.9707f, 37.5663f, 126.9779f, true)).blockingGet();
        RouteSummaryInfoData far = NetworkExtensionKt.toVerifyResponseData(
                api.searchRoute(37.5547f, 126.9707f, 37.4979f, 127.0276f, true)).blockingGet();

        // Only the first path of each answer is compared.
        int nearFare = near.getPathsInfoData().get(0).getNormalFare();
        int farFare = far.getPathsInfoData().get(0).getNormalFare();
        assertTrue(nearFare >= 4800);
        assertTrue(farFare > nearFare);
    }
}
