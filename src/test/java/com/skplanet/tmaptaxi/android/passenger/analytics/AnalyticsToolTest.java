package com.skplanet.tmaptaxi.android.passenger.analytics;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;

import org.junit.Test;

public class AnalyticsToolTest extends BackendTestBase {
    @Test
    public void eventsReachTheLogApi() throws Exception {
        AnalyticsTool.trackEvent("taxi_call", "request_call");

        waitFor(() -> server.state.logs.stream().anyMatch(log -> log.toString().contains("request_call")));
    }
}
