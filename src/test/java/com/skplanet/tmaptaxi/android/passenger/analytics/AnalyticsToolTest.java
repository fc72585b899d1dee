/*
 * Checks that analytics events reach the backend's log endpoint. The first test sends one event
 * and looks for it in the backend's logs. The second signs in first and expects the event's
 * request to carry a passengerId header equal to the id the backend gave that account.
 */
package com.skplanet.tmaptaxi.android.passenger.analytics;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;

import static org.junit.Assert.assertEquals;

public class AnalyticsToolTest extends BackendTestBase {
    @Test
    public void eventsReachTheLogApi() throws Exception {
        AnalyticsTool.trackEvent("taxi_call", "request_call");

        waitFor(() -> server.state.logs.stream().anyMatch(log -> log.toString().contains("request_call")));
    }

    @Test
    public void aSignedInPassengersEventsCarryTheirPassengerId() throws Exception {
        signIn("01055550009");
        AtomicReference<String> passengerId = new AtomicReference<>();
        // Replacing the log route captures the passengerId header of the next log request; the
        // route answers with an empty JSON object.
        server.route("POST", "api/v1/log", r -> { passengerId.set(r.header("passengerId")); return Backend.object(); });
        AnalyticsTool.trackEvent("taxi_call", "request_call");

        waitFor(() -> passengerId.get() != null);
        assertEquals(String.valueOf(server.state.accountsByMdn.get("01055550009").passengerId), passengerId.get());
    }
}
